package app.channel

import app.callback.CompletionHandler

/**
 * Reports success to the CompletionHandler by passing a null error.
 */
internal object NullResultCallbackV : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        it.onResult(null)
    }
}
