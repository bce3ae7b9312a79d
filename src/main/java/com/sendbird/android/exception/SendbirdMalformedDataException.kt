package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * Data from the server or the cache that cannot be read; the code is always 800130.
 */
class SendbirdMalformedDataException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : SendbirdException(message, cause, ErrorCodes.ERR_MALFORMED_DATA)
