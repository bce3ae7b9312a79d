/*
 * Stateless callable that completes a completion handler with a null exception, the success case.
 */
package app.channel.collection

import app.callback.CompletionHandler

object ResultSuccessDispatcher : (CompletionHandler) -> Unit {

    override operator fun invoke(handler: CompletionHandler) {
        handler.onResult(null)
    }
}
