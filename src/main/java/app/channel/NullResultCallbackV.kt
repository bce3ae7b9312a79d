package app.channel

import app.callback.CompletionHandler

/**
 * Stateless singleton; each call reports a null result to the handler.
 * Reports success to the CompletionHandler by passing a null error.
 */
internal object NullResultCallbackV : (CompletionHandler) -> Unit {
    override fun invoke(handler: CompletionHandler) {
        handler.onResult(null)
    }
}
