package app.callback

import app.user.MemberResult
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to receive a [MemberResult].
 */
fun interface ObjectResultHandler {
    /**
     * Callback to receive the result.
     *
     * @param result The [MemberResult] object.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(result: MemberResult?, e: SendbirdException?)
}
