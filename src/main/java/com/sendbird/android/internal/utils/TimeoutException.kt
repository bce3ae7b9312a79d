package com.sendbird.android.internal.utils

import com.sendbird.android.exception.SendbirdException

/**
 * A wait that ran out of time.
 */
class TimeoutException @JvmOverloads constructor(message: String? = "Timed out.", code: Int = 800180) :
    SendbirdException(message, null, code)
