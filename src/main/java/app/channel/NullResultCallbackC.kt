/*
 * Calls the completion handler's onResult with null as the exception, signalling no error.
 */
package app.channel

import app.callback.CompletionHandler

internal object NullResultCallbackC : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        it.onResult(null)
    }
}
