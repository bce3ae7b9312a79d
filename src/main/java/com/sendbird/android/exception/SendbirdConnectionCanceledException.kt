package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A connect that was canceled before it finished; the code is always 800102.
 */
class SendbirdConnectionCanceledException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_CONNECTION_CANCELED)
