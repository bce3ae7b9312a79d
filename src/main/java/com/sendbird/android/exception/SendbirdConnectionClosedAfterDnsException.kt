/*
 * Reports a websocket connection that closed after DNS fallback, prefixing the caller's detail and
 * attaching a fixed error code.
 */
package com.sendbird.android.exception

import app.errors.ErrorCodes

internal class SendbirdConnectionClosedAfterDnsException(
    additionalMessage: String,
    throwable: Throwable? = null
) : SendbirdException(
    "Connection closed after dns fallback. $additionalMessage", throwable,
    ErrorCodes.ERR_WEBSOCKET_CONNECTION_CLOSED_AFTER_DNS_FALLBACK
)
