package com.sendbird.android.exception

/**
 * A request that failed on the network; the code is always 800120.
 */
class SendbirdNetworkException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, 800120)
