/*
 * Keeps one OkHttp WebSocket connection open at a time and turns its callbacks into ordered events
 * for subscribed WebSocketEventListener instances. connect builds a query-string URL and an auth
 * header, opens the socket through a per-attempt DNS copy, and tags the socket with a random ID
 * held in a side map. Listener callbacks use that ID to tell whether the socket that fired is
 * still the current one, update the atomic connection state, and hand each event to a
 * single-thread executor that broadcasts it. Text frames are buffered and split on newlines, and
 * binary frames are gunzipped. A lazily built ping-pong scheduler sends pings through send and
 * reports a pong timeout as an error for the current socket.
 */
package app.connection2

import app.command.BaseSendCommand
import app.json.Either
import app.json.ThreadPools
import app.json.appendIfNotNull
import app.json.gunzip
import app.lifecycle.Broadcaster
import app.lifecycle.SubscriptionBroadcaster
import app.chatmain.SendbirdContext
import app.request3.DnsFallbackState
import app.request3.SendbirdDns
import apiclient.PingPongScheduler
import app.errors.ErrorCodes
import logging.LogLevel
import logging.LogTag
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Subscription calls are delegated to the same broadcaster that the broadcast* methods use, so
 * subscribers receive every event posted here.
 */
internal class WebSocketClientImpl(
    private val context: SendbirdContext,
    private val broadcaster: Broadcaster<WebSocketEventListener> = Broadcaster(false),
    private val dns: SendbirdDns = SendbirdDns(context.useDnsFallback)
) : WebSocketClient, SubscriptionBroadcaster<WebSocketEventListener> by broadcaster {
    /**
     * The current socket. It is replaced only inside connect under socketLock and cleared by
     * closeCurrentSocket; callbacks compare against its ID to ignore stale sockets.
     */
    internal var webSocket: WebSocket? = null
    /**
     * Holds text that has not yet reached a newline across frames; connect clears it so leftover
     * text from an earlier socket is not prepended to new messages.
     */
    private val messageBuffer = StringBuffer()
    /**
     * A single worker thread, so listeners receive events in the order they were posted and never
     * on OkHttp's callback thread.
     */
    private val executor = ThreadPools.newSingleThreadExecutor("wsci-d")
    /**
     * Set by disconnect and reset by connect; closed and error events report unexpectedly as its
     * negation.
     */
    private val disconnectCalled = AtomicBoolean(false)
    /**
     * Read timeout 0 disables OkHttp's read timeout, so an idle socket is not dropped while
     * waiting for frames. connect derives a per-attempt client from this one with newBuilder.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(context.options.connectionTimeout, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .proxySelector(ProxyFallbackSelector())
            .build()
    }
    /**
     * Moves IDLE to CONNECTING in connect, to CONNECTED in onOpen, and to CLOSED when the current
     * socket is closed or connect fails.
     */
    private val connectionState = AtomicReference(WebSocketClient.ConnectionState.IDLE)
    private val pinger: Lazy<PingPongScheduler> = lazy {
        PingPongScheduler(
            context = context,
            pingInterval = context.connectionConfig.pingInterval,
            pongTimeout = context.connectionConfig.pongTimeout,
            sendPingStrategy = this::send,
            onPongTimedOut = {
                val webSocket = webSocket
                val webSocketId = if (webSocket != null) webSocketIds[webSocket] else null
                if (webSocketId == null) {
                    // No error is posted when there is no current socket or its ID entry was
                    // already removed.
                    Logger.dev("onPongTimedOut(webSocket: $webSocket). Cannot find the webSocket ID.")
                } else {
                    // it is the exception supplied by the scheduler; dnsLookUpResult is null
                    // because no handshake is involved.
                    postError(
                        webSocketId = webSocketId,
                        unexpectedly = !disconnectCalled.get(),
                        dnsLookUpResult = null,
                        exception = it
                    )
                }
            }
        )
    }
    /**
     * Guards the swap of the current socket in connect; callbacks lock it with empty blocks only
     * to wait for that swap to finish.
     */
    private val socketLock = Any()
    /**
     * One listener object serves every socket this client creates, so each callback first looks up
     * the ID of the socket that fired.
     */
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Waits until a connect() in progress has released the lock.
            synchronized(socketLock) {}
            Logger.dev("onOpen instance : ${this@WebSocketClientImpl}, ${webSocket.sendbirdDns?.dnsLookUpResult}")
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onOpen() Cannot find the webSocketId")
                return
            }
            // Only the socket created by the latest connect may report as opened; a stale socket
            // that opens late is closed and no event is posted.
            if (webSocketId == this@WebSocketClientImpl.webSocket?.webSocketId) {
                // Connection is established.
                connectionState.set(WebSocketClient.ConnectionState.CONNECTED)

                // Log the TLS version
                response.handshake?.run {
                    val tlsVersion = tlsVersion.javaName
                    Logger.dt(LogTag.CONNECTION, "Socket opened: TLS version = $tlsVersion")
                }

                // The DNS result comes from the per-attempt SendbirdDns copy that connect stored
                // for this socket.
                postOpened(webSocketId, webSocket.sendbirdDns?.dnsLookUpResult)
            } else {
                closeSocket(webSocket)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Any incoming frame counts as activity for the pinger.
            getPinger().onActive()
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
                return
            }
            // Decompression happens later on the executor, not on OkHttp's thread.
            postBinaryMessage(webSocketId, bytes.toByteArray())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            getPinger().onActive()
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
                return
            }
            // Example: frames "ab" then "c\nde\n" post "abc" and "de" and leave the buffer empty;
            // "x\n\ny" posts "x" and "" and keeps "y" for the next frame.
            messageBuffer.apply {
                append(text)
                var breakLineIndex: Int
                while (indexOf("\n").also { breakLineIndex = it } >= 0) {
                    postMessage(webSocketId, substring(0, breakLineIndex))
                    delete(0, breakLineIndex + 1)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Waits until a connect() in progress has released the lock.
            synchronized(socketLock) {}
            Logger.logOnlyMostDetailedLevel(
                tag = LogTag.CONNECTION,
                logLevel2Message = LogLevel.DEBUG to "Socket closed",
                logLevel1Message = LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${disconnectCalled.get()}"
            )
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }
            val currentWebSocketId = this@WebSocketClientImpl.webSocket?.webSocketId
            Logger.dev("onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId)")
            // Only the current socket resets client state (pinger stopped, webSocket null, state
            // CLOSED); the closed event is posted for stale sockets too.
            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }
            postClosed(
                webSocketId = webSocketId,
                unexpectedly = !disconnectCalled.get(),
                exception = SendbirdException("WS connection closed by server. $code", ErrorCodes.ERR_WEBSOCKET_CONNECTION_CLOSED)
            )
            // After removal, lookups for this socket return null, so any later callback for it is
            // ignored.
            webSocketIds.remove(webSocket)
            sendbirdDnsMap.remove(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Waits until a connect() in progress has released the lock.
            synchronized(socketLock) {}
            Logger.logOnlyMostDetailedLevel(
                tag = LogTag.CONNECTION,
                logLevel2Message = LogLevel.DEBUG to "Socket closed",
                logLevel1Message = LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${disconnectCalled.get()}, $t, $response"
            )
            val webSocketId = webSocket.webSocketId
            if (webSocketId == null) {
                Logger.dev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }

            val currentWebSocketId = this@WebSocketClientImpl.webSocket?.webSocketId
            Logger.dev("onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId, dnsLookUpResult: ${webSocket.sendbirdDns?.dnsLookUpResult}")
            // Same rule as onClosed: only the current socket resets client state, but the error is
            // posted whatever socket failed.
            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }
            postError(
                webSocketId = webSocketId,
                unexpectedly = !disconnectCalled.get(),
                dnsLookUpResult = webSocket.sendbirdDns?.dnsLookUpResult,
                exception = SendbirdNetworkException("Socket onFailure() called by $t", t)
            )
            webSocketIds.remove(webSocket)
            sendbirdDnsMap.remove(webSocket)
        }
    }
    /**
     * Concurrent maps because connect writes them while OkHttp threads read and remove entries.
     */
    private val webSocketIds: MutableMap<WebSocket, String> = ConcurrentHashMap()
    private val sendbirdDnsMap: MutableMap<WebSocket, SendbirdDns> = ConcurrentHashMap()

    /**
     * Setting null removes the entry, since ConcurrentHashMap does not accept null values.
     */
    var WebSocket.webSocketId: String?
        get() = webSocketIds[this]
        set(value) {
            if (value == null) {
                webSocketIds.remove(this)
            } else {
                webSocketIds[this] = value
            }
        }

    var WebSocket.sendbirdDns: SendbirdDns?
        get() = sendbirdDnsMap[this]
        set(value) {
            if (value == null) {
                sendbirdDnsMap.remove(this)
            } else {
                sendbirdDnsMap[this] = value
            }
        }

    /**
     * Left carries (userId, token): a non-null token goes in SENDBIRD-WS-TOKEN, and a null token
     * leaves the builder unchanged. Right is sent as SENDBIRD-WS-AUTH.
     */
    private fun applyAuthHeader(
        requestBuilder: Request.Builder,
        sessionToken: Either<Pair<String?, String?>, String>
    ) =
        when (sessionToken) {
            is Either.Left -> sessionToken.value.second?.let { requestBuilder.header("SENDBIRD-WS-TOKEN", it) }
                ?: requestBuilder

            is Either.Right -> requestBuilder.header("SENDBIRD-WS-AUTH", sessionToken.value)
        }

    /**
     * Does nothing when there is no current socket, in which case the state is left unchanged;
     * otherwise it stops the pinger before closing the socket.
     */
    private fun closeCurrentSocket() {
        Logger.dt(LogTag.CONNECTION, ">> WebSocketClientImpl::closeCurrentSocket(). socket: $webSocket")
        webSocket?.let {
            getPinger().stop()
            closeSocket(it)
            webSocket = null
        } ?: return
        connectionState.set(WebSocketClient.ConnectionState.CLOSED)
    }

    /**
     * Sends normal closure code 1000, then cancel runs in finally even if close threw. Exceptions
     * are printed and not rethrown.
     */
    private fun closeSocket(webSocket: WebSocket) {
        Logger.dev("closeSocket(webSocket: $webSocket, webSocketId: ${webSocket.webSocketId}")
        try {
            webSocket.close(
                1000,
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket.cancel()
        }
        Logger.dev("closeSocket(webSocket: $webSocket) finished.")
    }

    /**
     * Values are appended as given, without URL encoding. Each appendIfNotNull parameter is left
     * out entirely when its value is null.
     */
    private fun createUrl(wsHostUrl: String, urlParams: ConnectRequestUrlParams): StringBuilder {
        val url = StringBuilder(wsHostUrl)
        url.append("/?p=Android")
        url.append("&pv=${context.osVersion}")
        url.append("&sv=${context.sdkVersion}")
        url.append("&ai=${context.appId}")
        url.appendIfNotNull(urlParams.appVersion) { "&av=$it" }
        url.append("&SB-User-Agent=${urlParams.extensionUserAgent}")
        url.append("&include_extra_data=${urlParams.additionalData}")
        url.appendIfNotNull(urlParams.sbSdkUserAgent) { "&SB-SDK-User-Agent=$it" }
        url.appendIfNotNull(urlParams.userId) { "&user_id=$it" }
        url.append("&active=${urlParams.active}")
        url.appendIfNotNull(urlParams.expiringSession) { "&expiring_session=$it" }
        url.append("&include_poll_details=1")
        url.appendIfNotNull(urlParams.useLocalCache) { "&use_local_cache=$it" }
        url.append("&pmce=${context.compressionType.code}")
        if (urlParams.useUIKitConfig) { url.append("&uikit_config=1") }
        return url
    }

    /**
     * Each post* method only moves the matching broadcast* call onto the executor, so callbacks
     * return to OkHttp at once.
     */
    private fun postClosed(webSocketId: String, unexpectedly: Boolean, exception: SendbirdException) {
        executor.execute {
            broadcastClosed(webSocketId, unexpectedly, exception)
        }
    }

    private fun broadcastClosed(webSocketId: String, unexpectedly: Boolean, exception: SendbirdException) {
        broadcaster.broadcast { onClosed(webSocketId, unexpectedly, exception) }
    }

    private fun postError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsFallbackState?,
        exception: SendbirdException
    ) {
        executor.execute {
            broadcastError(webSocketId, unexpectedly, dnsLookUpResult, exception)
        }
    }

    private fun broadcastError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsFallbackState?,
        exception: SendbirdException
    ) {
        broadcaster.broadcast { onError(webSocketId, unexpectedly, dnsLookUpResult, exception) }
    }

    private fun postMessage(webSocketId: String, payload: String) {
        executor.execute {
            broadcastMessage(webSocketId, payload)
        }
    }

    private fun postBinaryMessage(webSocketId: String, bytes: ByteArray) {
        executor.execute {
            broadcastGunzipMessage(bytes, webSocketId)
        }
    }

    private fun broadcastMessage(webSocketId: String, payload: String) {
        broadcaster.broadcast { onMessage(webSocketId, payload) }
    }

    /**
     * When gunzip returns null, the frame is dropped without any event or log.
     */
    private fun broadcastGunzipMessage(bytes: ByteArray, webSocketId: String) {
        bytes.gunzip()?.let { plainData ->
            broadcaster.broadcast { onMessage(webSocketId, plainData) }
        }
    }

    private fun postOpened(webSocketId: String, dnsLookUpResult: DnsFallbackState?) {
        executor.execute {
            broadcastOpened(webSocketId, dnsLookUpResult)
        }
    }

    private fun broadcastOpened(webSocketId: String, dnsLookUpResult: DnsFallbackState?) {
        broadcaster.broadcast {
            onOpened(
                webSocketId,
                dnsLookUpResult
            )
        }
    }

    private fun getHttpClient(): OkHttpClient {
        return httpClient.value
    }

    private fun getPinger(): PingPongScheduler {
        return pinger.value
    }

    private fun logConnectUrl(urlParams: ConnectRequestUrlParams, originalUrl: String) {
        Logger.logOnlyMostDetailedLevel(
            tag = LogTag.CONNECTION,
            logLevel2Message = LogLevel.DEBUG to "Socket connect url: $urlParams",
            logLevel1Message = LogLevel.INTERNAL to "Socket connect url: $originalUrl"
        )
    }

    @Throws(SendbirdException::class)
    private fun createRequest(sessionToken: Either<Pair<String?, String?>, String>, wsHostUrl: String): Request {
        Logger.internalLog(LogTag.CONNECTION, "++ wsHost : $wsHostUrl")
        try {
            val userId = sessionToken.left?.first
            val urlParams = ConnectRequestUrlParams(context, userId)
            val connectionUrl = createUrl(wsHostUrl, urlParams).toString()
            logConnectUrl(urlParams, connectionUrl)
            return applyAuthHeader(Request.Builder()
                .header("User-Agent", "Jand/${context.sdkVersion}")
                .header("Request-Sent-Timestamp", System.currentTimeMillis().toString()), sessionToken)
                .url(connectionUrl)
                .build()
        } catch (e: Exception) {
            throw SendbirdException(e, ErrorCodes.ERR_INVALID_PARAMETER)
        }
    }

    /**
     * Returns the new socket's ID. While CONNECTING or CONNECTED it starts nothing and returns the
     * current socket's ID, which may be null.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect(tokenOrKey: Either<Pair<String?, String?>, String>, wsHostUrl: String): String? {
        Logger.logOnlyMostDetailedLevel(
            tag = LogTag.CONNECTION,
            logLevel2Message = LogLevel.DEBUG to "connect(userId: ${tokenOrKey.left?.first}, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})",
            logLevel1Message = LogLevel.INTERNAL to "connect(userId: $tokenOrKey, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})"
        )

        if (context.appId.isEmpty()) {
            throw SendbirdException("Application ID is not set. Initialize SendbirdChat class.", ErrorCodes.ERR_INVALID_INITIALIZATION)
        }
        if (connectionState.get() == WebSocketClient.ConnectionState.CONNECTING
            || connectionState.get() == WebSocketClient.ConnectionState.CONNECTED
        ) {
            Logger.dt(LogTag.CONNECTION, "connect() abort connection request. current connectionState: ${connectionState.get()}")
            return webSocket?.webSocketId
        }

        // Each attempt gets its own DNS copy, so the lookup result reported on open or failure
        // belongs to this socket.
        val sendbirdDns: SendbirdDns = dns.copy()
        val httpClient = getHttpClient().newBuilder().dns(sendbirdDns).connectTimeout(context.options.connectionTimeout, TimeUnit.SECONDS).build()

        // The state is set before taking socketLock, so a second connect call sees CONNECTING and
        // returns early.
        connectionState.set(WebSocketClient.ConnectionState.CONNECTING)
        disconnectCalled.set(false)
        val webSocketId = UUID.randomUUID().toString()
        try {
            synchronized(socketLock) {
                // The previous socket is closed before the new one is created; its later callbacks
                // no longer match the current ID.
                closeCurrentSocket()
                messageBuffer.setLength(0)
                // The ID and DNS copy are stored while socketLock is still held, so callbacks
                // waiting on the lock find them.
                webSocket = httpClient.newWebSocket(createRequest(tokenOrKey, wsHostUrl), socketListener).also {
                    Logger.dev("WebSocket instance has been created[$it]. ID = $webSocketId")
                    it.webSocketId = webSocketId
                    it.sendbirdDns = sendbirdDns
                }
            }
        } catch (e: SendbirdException) {
            // Only a SendbirdException from createRequest is caught here; the state goes to CLOSED
            // and the exception is rethrown to the caller.
            Logger.d("makeRequest exception: ${e.message}")
            connectionState.set(WebSocketClient.ConnectionState.CLOSED)
            throw e
        }
        return webSocketId
    }

    /**
     * Marks the close as deliberate, so closed or error events arriving afterwards report
     * unexpectedly = false. It returns early when already CLOSED.
     */
    @Synchronized
    override fun disconnect() {
        Logger.dt(LogTag.CONNECTION, "Socket disconnect()")
        if (connectionState.get() == WebSocketClient.ConnectionState.CLOSED) {
            Logger.dt(LogTag.CONNECTION, "++ socket is already disconnected()")
            return
        }
        disconnectCalled.set(true)
        closeCurrentSocket()
    }

    /**
     * The frame is the command's encoded text. Throws SendbirdConnectionClosedException when there
     * is no current socket, and wraps send failures as ERR_WEBSOCKET_CONNECTION_FAILED.
     */
    @Throws(SendbirdException::class)
    override fun send(command: BaseSendCommand) {
        val frame = command.encode()
        Logger.dt(LogTag.CONNECTION, "Socket send: $frame")
        webSocket?.let {
            try {
                it.send(frame)
            } catch (e: Exception) {
                throw SendbirdException(e, ErrorCodes.ERR_WEBSOCKET_CONNECTION_FAILED)
            }
        } ?: run {
            throw SendbirdConnectionClosedException("Websocket null when trying to send a command $command.")
        }
    }

    /**
     * The pinger is created on first use here and then sends pings through send.
     */
    override fun startPinger() {
        getPinger().start()
    }

    /**
     * Delegates to the system default [ProxySelector], falling back to a direct connection
     * when there is no default selector or it fails.
     */
    class ProxyFallbackSelector : ProxySelector() {
        /**
         * The failure is forwarded to the default selector when one exists; otherwise it is
         * ignored.
         */
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
            val selector = getDefault()
            selector?.connectFailed(uri, sa, ioe)
        }

        override fun select(uri: URI): MutableList<Proxy> {
            return try {
                val selector = getDefault()
                selector?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
            } catch (e: Exception) {
                mutableListOf(Proxy.NO_PROXY)
            }
        }
    }
}
