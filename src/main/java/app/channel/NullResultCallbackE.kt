/*
 * Invokes onResult(null) on the given CompletionHandler, so no error is passed.
 */
package app.channel

import app.callback.CompletionHandler

internal object NullResultCallbackE : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        it.onResult(null)
    }
}
