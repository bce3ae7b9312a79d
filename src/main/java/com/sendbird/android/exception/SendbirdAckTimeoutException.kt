package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A command whose acknowledgement did not come in time; the code is always 800180.
 */
class SendbirdAckTimeoutException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_ACK_TIMEOUT)
