package androidx.lifecycle

import android.annotation.SuppressLint
import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Queue of runnables that are only run while the queue is not paused,
 * or once it has been finished.
 */
internal class DispatchQueue {
    // set once the queue is finished
    private var finished = false
    // set while the queue is being drained
    private var isDraining = false
    // set while the queue is paused
    private var paused = true
    private val queue: Queue<Runnable> = ArrayDeque<Runnable>()

    private fun canRun(): Boolean {
        return finished || !paused
    }

    fun finish() {
        finished = true
        drainQueue()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) {
            return
        }
        // Resuming a finished queue throws, unless it is already running.
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    /**
     * A runnable that enqueues more work returns here at once; the outer drain picks that work up.
     */
    fun drainQueue() {
        if (isDraining) {
            return
        }
        try {
            isDraining = true
            // Stops as soon as a runnable pauses the queue; the rest wait for resume() or finish().
            while (queue.isNotEmpty() && canRun()) {
                val runnable = queue.poll()
                runnable?.run()
            }
        } finally {
            // Reset in finally so a throwing runnable does not block later drains.
            isDraining = false
        }
    }

    private fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }

    @SuppressLint("WrongThread")
    fun dispatchAndEnqueue(runnable: Runnable) {
        // Queue state is only touched on the main thread; off it, or while the queue could run the
        // block at once, the enqueue is posted there first so the block runs after dispatch returns.
        val immediate = Dispatchers.Main.immediate
        if (immediate.isDispatchNeeded(EmptyCoroutineContext) || canRun()) {
            immediate.dispatch(
                EmptyCoroutineContext,
                object : Runnable {
                    override fun run() {
                        enqueue(runnable)
                    }
                }
            )
        } else {
            enqueue(runnable)
        }
    }
}
