package app.channel

import app.callback.CompletionHandler

/**
 * Stateless singleton; each call reports a null result to the handler.
 */
internal object NullResultCallbackX : (CompletionHandler) -> Unit {
    override fun invoke(handler: CompletionHandler) {
        handler.onResult(null)
    }
}
