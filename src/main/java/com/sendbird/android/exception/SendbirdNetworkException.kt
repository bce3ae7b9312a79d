package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A request that failed on the network; the code is always 800120.
 */
class SendbirdNetworkException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_NETWORK)
