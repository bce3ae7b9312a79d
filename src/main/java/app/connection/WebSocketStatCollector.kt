/*
 * Declares WebSocket stat hooks for background entry, connection start, socket open, failure and
 * login response; the last two return Future<Boolean>.
 */
package app.connection

import app.command.LoginResponse
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Future

internal interface WebSocketStatCollector {
    fun onEnterBackground()
    fun onConnectionFailed(e: SendbirdException): Future<Boolean>
    fun onWebSocketConnectionStarted(hostUrl: String)
    fun onWebSocketOpened(dnsLookUpResult: DnsFallbackState?)
    fun onLogiReceived(logiEventCommand: LoginResponse): Future<Boolean>
}
