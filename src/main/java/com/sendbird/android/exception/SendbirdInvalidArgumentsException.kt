package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * An argument that the call cannot take; the code is always 800110.
 */
class SendbirdInvalidArgumentsException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_INVALID_PARAMETER)
