/*
 * Carries a numeric code beside the message and cause. When no code is passed, it is taken from a
 * SendbirdException cause, else 0. A null message falls back to the cause's message. The companion
 * sorts codes into session-expiration and token-revoke sets.
 */
package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * An error of the chat client, with the numeric code that the server or the client gives it.
 */
open class SendbirdException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null,
    val code: Int = (cause as? SendbirdException)?.code ?: 0
) : Exception(message ?: cause?.message, cause) {

    /**
     * Gives the code directly, with no cause.
     */
    constructor(message: String?, code: Int) : this(message, null, code)

    /**
     * The message is null, so it comes from the cause; wrapping a SendbirdException of code c
     * keeps c unless another code is passed.
     */
    constructor(cause: Throwable?, code: Int = (cause as? SendbirdException)?.code ?: 0) : this(null, cause, code)

    override fun toString(): String = "SendbirdException{code=$code, message=$message}"

    companion object {
        private val sessionExpirationCodes = setOf(ErrorCodes.ERR_SESSION_KEY_EXPIRED, ErrorCodes.ERR_INVALID_TOKEN)
        private val tokenRevokeCodes = setOf(ErrorCodes.ERR_SESSION_TOKEN_REVOKED, ErrorCodes.ERR_USER_DEACTIVATED, ErrorCodes.ERR_USER_NOT_EXIST)

        @JvmStatic
        fun isSessionExpirationError(code: Int): Boolean = code in sessionExpirationCodes

        @JvmStatic
        fun isTokenRevokeError(code: Int): Boolean = code in tokenRevokeCodes

        /**
         * True when the code is in either set.
         */
        @JvmStatic
        fun isSessionRelatedError(code: Int): Boolean = isSessionExpirationError(code) || isTokenRevokeError(code)
    }
}
