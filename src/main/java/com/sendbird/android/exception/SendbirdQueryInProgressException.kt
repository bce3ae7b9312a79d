package com.sendbird.android.exception

import app.errors.ErrorCodes

/**
 * A query asked for its next page while the previous one is still loading; the code is always
 * 800170.
 */
class SendbirdQueryInProgressException @JvmOverloads constructor(
    message: String? = "Query in progress."
) : SendbirdException(message, null, ErrorCodes.ERR_QUERY_IN_PROGRESS)
