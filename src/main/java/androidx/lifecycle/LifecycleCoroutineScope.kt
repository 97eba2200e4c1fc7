/*
 * Scope that lives as long as a Lifecycle. register() adds the scope as an observer from the main
 * thread. After that, each lifecycle event checks whether the state has reached DESTROYED; once it
 * has, the observer is removed and the context's Job is cancelled.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * [CoroutineScope] tied to a [Lifecycle]; see [Lifecycle.coroutineScope].
 */
public abstract class LifecycleCoroutineScope internal constructor() : CoroutineScope

// Observes its lifecycle and cancels its context once the lifecycle is destroyed
internal class LifecycleCoroutineScopeImpl(
    private val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope(), LifecycleEventObserver {
    fun register() {
        launch(Dispatchers.Main.immediate) {
            // A lifecycle below INITIALIZED is already destroyed, so the scope is cancelled
            // instead of observed.
            if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                lifecycle.addObserver(this@LifecycleCoroutineScopeImpl)
            } else {
                this@LifecycleCoroutineScopeImpl.coroutineContext.cancel()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
