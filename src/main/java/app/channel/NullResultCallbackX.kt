package app.channel

import app.callback.CompletionHandler

/**
 * Stateless singleton; each call reports a null result to the handler.
 * Completes the handler with no error, meaning success.
 */
internal object NullResultCallbackX : (CompletionHandler) -> Unit {
    override fun invoke(handler: CompletionHandler) {
        handler.onResult(null)
    }
}
