package app.connection

/**
 * A when-expression over this enum must cover any newly added constant.
 */
internal enum class DisconnectReason {
    NORMAL, // normal state
    SESSION_KEY_EXPIRED, // called when session key expired
    SESSION_TOKEN_REVOKED, // called when session token revoked
    LOGI_EXCEPTION, // called when logi failed
    WEB_SOCKET_NOT_CONNECTED, // called when ws not connected
    RECONNECTION_FAILED , // called when reconnection failed
    EXTERNAL_DISCONNECT // called when external disconnect request
}
