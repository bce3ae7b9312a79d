package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A session that the server revoked; the code is always 400310.
 */
class SendbirdSessionRevokedException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_SESSION_TOKEN_REVOKED)
