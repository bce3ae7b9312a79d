/*
 * SocketSetting carrying one constructor-set Boolean that isUsingWebSocket returns as is.
 */
package app.socket

import connection.SocketSetting

class WebSocketFlagTwo(private val isUsingWebSocket: Boolean) : SocketSetting {

    fun isUsingWebSocket(): Boolean {
        return isUsingWebSocket;
    }
}
