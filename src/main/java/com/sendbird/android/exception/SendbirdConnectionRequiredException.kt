package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A call that needs an open connection made without one; the code is always 800101.
 */
class SendbirdConnectionRequiredException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_CONNECTION_REQUIRED)
