/*
 * Calls onResult with null on a CompletionHandler, meaning no exception is delivered.
 */
package app.channel

import app.callback.CompletionHandler

internal object NullResultCallbackH : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        it.onResult(null)
    }
}
