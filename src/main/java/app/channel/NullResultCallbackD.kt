/*
 * Finishes a CompletionHandler with a null exception through its single-argument onResult.
 */
package app.channel

import app.callback.CompletionHandler

internal object NullResultCallbackD : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        it.onResult(null)
    }
}
