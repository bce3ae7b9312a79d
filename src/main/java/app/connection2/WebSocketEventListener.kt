/*
 * Callbacks through which a web-socket reports opening, incoming payloads, closing and errors,
 * each tagged with the socket id; opening and errors also pass a DNS fallback state, which may be
 * null.
 */
package app.connection2

import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdException

internal interface WebSocketEventListener {
    fun onOpened(webSocketId: String, dnsLookUpResult: DnsFallbackState?)
    fun onMessage(webSocketId: String, payload: String)
    fun onClosed(
        webSocketId: String,
        unexpectedly: Boolean,
        e: SendbirdException,
    )

    fun onError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsFallbackState?,
        e: SendbirdException,
    )
}
