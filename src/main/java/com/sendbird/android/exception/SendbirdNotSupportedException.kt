package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A call that this client or channel does not support; the code is always 800111.
 */
class SendbirdNotSupportedException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_NOT_SUPPORTED)
