package com.sendbird.android.internal.user

/**
 * The last push token registered for this device: [token] of the type named [tokenType] (a
 * PushTokenType value). Kept so that the device details can be sent again for the same token.
 */
internal data class PushData(
    val token: String,
    val tokenType: String
)
