package com.sendbird.android.internal.utils

import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException

/**
 * A wait that ran out of time.
 */
class TimeoutException @JvmOverloads constructor(message: String? = "Timed out.", code: Int = ErrorCodes.ERR_ACK_TIMEOUT) :
    SendbirdException(message, null, code)
