/*
 * Flags an exception whose code is a token-revoke code or ERR_INVALID_TOKEN; the top-level wrapper
 * gives Java callers the same check under a separate JVM name.
 */
package app.errors

import com.sendbird.android.exception.SendbirdException

fun SendbirdException.isClearUserDataErrorCode(): Boolean {
    return SendbirdException.isTokenRevokeError(code) || code == ErrorCodes.ERR_INVALID_TOKEN
}

/** See [SendbirdException.isClearUserDataErrorCode]. */
@JvmName("isClearUserDataErrorCodeOf")
fun isClearUserDataErrorCode(e: SendbirdException): Boolean = e.isClearUserDataErrorCode()
