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
internal class d_2 {
    // set once the queue is finished
    private var b = false
    // set while the queue is being drained
    private var c = false
    // set while the queue is paused
    private var a = true
    private val d: Queue<Runnable> = ArrayDeque<Runnable>()

    private fun e(): Boolean {
        return b || !a
    }

    fun b() {
        b = true
        a()
    }

    fun c() {
        a = true
    }

    fun d() {
        if (!a) {
            return
        }
        // Resuming a finished queue throws, unless it is already running.
        check(!b) { "Cannot resume a finished dispatcher" }
        a = false
        a()
    }

    /**
     * A runnable that enqueues more work returns here at once; the outer drain picks that work up.
     */
    fun a() {
        if (c) {
            return
        }
        try {
            c = true
            // Stops as soon as a runnable pauses the queue; the rest wait for d() or b().
            while (d.isNotEmpty() && e()) {
                val runnable = d.poll()
                runnable?.run()
            }
        } finally {
            // Reset in finally so a throwing runnable does not block later drains.
            c = false
        }
    }

    private fun b(runnable: Runnable) {
        check(d.offer(runnable)) { "cannot enqueue any more runnables" }
        a()
    }

    @SuppressLint("WrongThread")
    fun a(runnable: Runnable) {
        // Queue state is only touched on the main thread; off it, or while the queue could run the
        // block at once, the enqueue is posted there first so the block runs after dispatch returns.
        val immediate = Dispatchers.Main.immediate
        if (immediate.isDispatchNeeded(EmptyCoroutineContext) || e()) {
            immediate.dispatch(
                EmptyCoroutineContext,
                object : Runnable {
                    override fun run() {
                        b(runnable)
                    }
                }
            )
        } else {
            b(runnable)
        }
    }
}
