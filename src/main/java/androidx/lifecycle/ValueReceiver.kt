package androidx.lifecycle

// Receives a value of type [T] in a suspending call
internal interface ValueReceiver<T> {
    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun receive(value: T)
}
