/*
 * Hands null to the CompletionHandler's onResult, reporting completion with no exception attached.
 */
package app.channel

import app.callback.CompletionHandler

internal object NullResultCallbackM : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        it.onResult(null)
    }
}
