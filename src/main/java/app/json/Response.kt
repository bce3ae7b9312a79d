/*
 * Holds an API result as either a success value or a Sendbird exception. A failure also records
 * whether it came from the fallback API. success and failure return their matching part, or null
 * for the other case.
 */
package app.json

import com.sendbird.android.exception.SendbirdException

// Response wrapper class for the API calls.
internal sealed class Response<out A> {
    data class Success<out A>(val value: A) : Response<A>() {
        override fun toString(): String = "Response.Success(value: $value)"
    }
    data class Failure(val e: SendbirdException, val fromFallbackApi: Boolean = false) : Response<Nothing>() {
        override fun toString(): String = "Response.Failure(e: $e, fromFallbackApi: $fromFallbackApi)"
    }

    val success: A? get() = (this as? Success<A>)?.value
    val failure: SendbirdException? get() = (this as? Failure)?.e
}
