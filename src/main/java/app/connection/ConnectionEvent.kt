/*
 * Models the stages of one websocket connection attempt. Idle moves to ConnectionStarted, which
 * records the host and a start timestamp. ConnectionStarted then moves to WsOpened once the socket
 * opens, which adds the open latency and the DNS fallback result. Each stage's createStat builds a
 * WebSocketConnectionStat for a failure or a login outcome, with latencies measured from
 * connectionStartedAt. When the recorded timestamps are not positive, createStat returns null
 * instead of a stat.
 */
package app.connection

import app.command.LoginResponse
import app.command.LoginResponse.LoginError
import app.command.LoginResponse.LoginSuccess
import app.errors.ErrorCodes
import app.json.TimeUtils
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.WebSocketConnectionStat

internal sealed interface ConnectionEvent {
    object Idle : ConnectionEvent {
        fun toConnectionStarted(hostUrl: String): ConnectionStarted = ConnectionStarted(hostUrl, TimeUtils.getDeviceTimestamp())
    }

    data class ConnectionStarted(val hostUrl: String, val connectionStartedAt: Long) : ConnectionEvent {
        /**
         * Open latency is device time now minus the start, e.g. start 1000 and now 1250 gives 250.
         */
        fun toWsOpened(dnsLookUpResult: DnsFallbackState?): WsOpened = WsOpened(
            hostUrl = hostUrl,
            connectionStartedAt = connectionStartedAt,
            webSocketOpenedLatency = TimeUtils.getDeviceTimestamp() - connectionStartedAt,
            dnsLookUpResult = dnsLookUpResult
        )

        /**
         * This covers a failure before the socket opened, so no login latency is passed; a zero or
         * negative start yields null.
         */
        fun createStat(e: SendbirdException): WebSocketConnectionStat? = if (connectionStartedAt > 0) {
            WebSocketConnectionStat(
                hostUrl,
                false,
                TimeUtils.getDeviceTimestamp() - connectionStartedAt,
                null,
                e.code,
                e.message
            )
        } else {
            null
        }
    }

    data class WsOpened(
        val hostUrl: String,
        val connectionStartedAt: Long,
        val webSocketOpenedLatency: Long,
        val dnsLookUpResult: DnsFallbackState? = null,
    ) : ConnectionEvent {

        fun createStat(logiEventCommand: LoginResponse): WebSocketConnectionStat? {
            // The open latency must also be positive, so an open stamped at the same time as the
            // start gives no stat.
            return if (connectionStartedAt > 0 && webSocketOpenedLatency > 0) {
                // This is measured from the start, not from the socket open, so it includes the
                // open latency.
                val loginSucceededLatency = TimeUtils.getDeviceTimestamp() - connectionStartedAt
                val isSuccess = logiEventCommand is LoginSuccess
                val (errorCode, errorMessage) = when (logiEventCommand) {
                    is LoginSuccess -> null to null
                    is LoginError -> {
                        logiEventCommand.exception.code to logiEventCommand.exception.message
                    }
                }
                WebSocketConnectionStat(
                    hostUrl,
                    isSuccess,
                    webSocketOpenedLatency,
                    loginSucceededLatency,
                    // reported when the connection only succeeded with the fallback DNS
                    errorCode ?: if (dnsLookUpResult == DnsFallbackState.SUCCEEDED_WITH_FALLBACK_DNS) {
                        ErrorCodes.ERR_WEBSOCKET_CONNECTION_FAILED
                    } else {
                        null
                    },
                    errorMessage ?: if (dnsLookUpResult == DnsFallbackState.SUCCEEDED_WITH_FALLBACK_DNS) {
                        "WebSocket connection succeeded with fallback DNS"
                    } else {
                        null
                    }
                )
            } else {
                null
            }
        }

        fun createStat(e: SendbirdException): WebSocketConnectionStat? {
            // This covers a failure after the socket opened and always records the attempt as
            // unsuccessful.
            return if (connectionStartedAt > 0 && webSocketOpenedLatency > 0) {
                val loginSucceededLatency = TimeUtils.getDeviceTimestamp() - connectionStartedAt
                WebSocketConnectionStat(
                    hostUrl,
                    false,
                    webSocketOpenedLatency,
                    loginSucceededLatency,
                    e.code,
                    e.message
                )
            } else {
                null
            }
        }
    }
}
