package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher that hands every block to a [DispatchQueue], so execution can be paused and resumed.
 */
internal class PausingDispatcher : CoroutineDispatcher() {
    @JvmField
    val dispatchQueue = DispatchQueue()
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The queue runs the block on the main thread, only while not paused.
        dispatchQueue.dispatchAndEnqueue(block)
    }
}
