package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * The WebSocket closed while the call waited on it; the code is always 800200.
 */
class SendbirdConnectionClosedException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_WEBSOCKET_CONNECTION_CLOSED)
