package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Coroutine scope over a fixed context that cancels that context when closed
internal class CloseableCoroutineScope(context: CoroutineContext) :
    Closeable,
    CoroutineScope {
    /**
     * Cancels the Job in this context, and with it every coroutine launched in this scope.
     */
    override val coroutineContext: CoroutineContext = context
    override fun close() {
        coroutineContext.cancel()
    }
}
