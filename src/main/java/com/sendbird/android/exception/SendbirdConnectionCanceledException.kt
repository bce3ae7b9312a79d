package com.sendbird.android.exception

/**
 * A connect that was canceled before it finished; the code is always 800102.
 */
class SendbirdConnectionCanceledException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, 800102)
