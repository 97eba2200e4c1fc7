package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher that hands every block to a [d_2] queue, so execution can be paused and resumed.
 */
internal class z : CoroutineDispatcher() {
    @JvmField
    val f = d_2()
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The queue runs the block on the main thread, only while not paused.
        this.f.a(block)
    }
}
