package app.callback

import com.sendbird.android.exception.SendbirdException

/**
 * Result callback whose allowed flag is nullable, reported alongside any raised exception.
 */
fun interface AllowedHandler {
    /**
     * Callback to receive the result of the operation.
     *
     * @param allowed The boolean value that indicates whether it is allowed.
     * @param e Any [SendbirdException] that occurred during the operation.
     */
    fun onComplete(allowed: Boolean?, e: SendbirdException?)
}
