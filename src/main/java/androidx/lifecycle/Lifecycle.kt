/*
 * Supplies a lifecycle-bound coroutine scope that is created lazily on the main immediate
 * dispatcher and cached in the lifecycle's atomic reference, so every call on the same lifecycle
 * returns one shared scope.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * [CoroutineScope] tied to this [Lifecycle].
 *
 * This scope is bound to
 * [Dispatchers.Main&#46;immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 */
public val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        while (true) {
            val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // If another thread stored a scope first, the compare fails and the loop goes round to
            // return that one; only the stored scope is registered.
            if (mInternalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
