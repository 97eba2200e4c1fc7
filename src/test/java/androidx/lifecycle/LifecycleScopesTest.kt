/*
 * Robolectric tests of the coroutine scopes and the pausing dispatcher on the main looper. They
 * check that viewModelScope is cached and is cancelled by ViewModelStore.clear. They check that
 * lifecycleScope matches the lifecycle's coroutineScope, runs launches on the main thread and
 * becomes inactive on DESTROYED. They also check that the dispatcher holds blocks while paused and
 * releases them on resume or finish.
 */
package androidx.lifecycle

import android.os.Looper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleScopesTest {
    @Test
    fun viewModelScopeIsCancelledWhenTheModelIsCleared() {
        val store = ViewModelStore()
        val model = object : ViewModel() {}
        store.put("model", model)
        assertSame(model.viewModelScope, model.viewModelScope)
        val job = model.viewModelScope.launch { awaitCancellation() }
        // Clearing the store clears the model, which closes its tagged CloseableCoroutineScope and
        // so cancels the job.
        store.clear()
        assertTrue(job.isCancelled)
    }

    @Test
    fun lifecycleScopeRunsOnTheMainThreadUntilDestroyed() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.STARTED
        val scope = owner.lifecycleScope
        assertSame(scope, owner.lifecycle.coroutineScope)
        var thread: Thread? = null
        // Main.immediate runs the block in place on the main thread, so thread is already set when
        // the next assertion runs.
        scope.launch { thread = Thread.currentThread() }
        assertSame(Looper.getMainLooper().thread, thread)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(scope.isActive)
    }

    @Test
    fun pausingDispatcherRunsBlocksOnlyWhileResumedOrFinished() {
        val dispatcher = PausingDispatcher()
        val ran = mutableListOf<Int>()
        // The queue starts paused, so the block waits until resume drains it.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ran += 1 })
        assertEquals(listOf<Int>(), ran)
        dispatcher.dispatchQueue.resume()
        assertEquals(listOf(1), ran)
        // Resumed: the block still runs after dispatch returns, not inside it.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ran += 3 })
        assertEquals(listOf(1), ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 3), ran)
        dispatcher.dispatchQueue.pause()
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ran += 2 })
        assertEquals(listOf(1, 3), ran)
        // finish drains the block held back by the pause, and after that resume throws because the
        // queue is finished.
        dispatcher.dispatchQueue.finish()
        assertEquals(listOf(1, 3, 2), ran)
        assertThrows(IllegalStateException::class.java) { dispatcher.dispatchQueue.resume() }
    }
}
