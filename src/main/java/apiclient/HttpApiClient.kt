/*
 * Executes REST requests over OkHttp, choosing one of three clients per request by its okHttpType
 * and returning the parsed response from RequestCall as a JsonObject. A host stored from an
 * earlier run replaces the constructor's baseUrl at init. Cancellable POSTs are tracked in
 * activeRequests while they run so cancelRequest can abort one by id, while cancelAllRequests and
 * evictAllConnections act on every client.
 */
package apiclient

import okhttp3.brotli.BrotliInterceptor
import app.chatmain.SendbirdContext
import app.json.OneShotTimer
import app.json.PerformanceTracker
import app.network.PutRequest
import app.network.ApiRequest
import app.network.GetRequest
import app.network.CancellableRequest
import app.network.DeleteRequest
import app.network.PostRequest
import app.network.getQueryUrl
import app.request3.SendbirdDns
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.StatsCollectorManager
import httpcall.RequestCall
import logging.LogTag
import logging.Logger
import okhttp3.Dns
import okhttp3.OkHttpClient
import prefs.AppLifecyclePrefs
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
internal class HttpApiClient(
    private val context: SendbirdContext,
    baseUrl: String,
    private val statsCollectorManager: StatsCollectorManager,
    private val dns: Dns = SendbirdDns(context.useDnsFallback)
) : ApiClient {

    override var baseUrl: String = baseUrl

    /**
     * Built on first use. Proxy choice defers to the system default selector on every call; if
     * there is none or it throws, connections go direct through Proxy.NO_PROXY.
     */
    private val defaultClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .dns(dns)
            .proxySelector(object : ProxySelector() {
                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
                    ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
                }

                override fun select(uri: URI?): MutableList<Proxy> {
                    return try { ProxySelector.getDefault()?.select(uri) } catch (e: Exception) { null }
                        ?: mutableListOf(Proxy.NO_PROXY)
                }
            })
            .build()
    }

    /**
     * newBuilder keeps the interceptor, DNS and proxy selector and, per OkHttp, shares the
     * dispatcher and connection pool with defaultClient; only read and write timeouts change, to
     * 60 seconds.
     */
    private val longTimeoutClient: OkHttpClient by lazy {
        defaultClient.newBuilder()
            .writeTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Same configuration as defaultClient, kept as its own instance under the BACK_SYNC key.
     */
    private val backSyncClient: OkHttpClient by lazy {
        defaultClient.newBuilder()
            .build()
    }

    /**
     * Keyed by HttpClientType.value; send falls back to defaultClient for a value missing here.
     */
    private val clientsByType by lazy {
        mapOf(
            HttpClientType.DEFAULT.value to defaultClient,
            HttpClientType.LONG.value to longTimeoutClient,
            HttpClientType.BACK_SYNC.value to backSyncClient
        )
    }

    /**
     * Holds only cancellable POST calls in flight.
     */
    private val activeRequests = ConcurrentHashMap<String, RequestCall>()

    init {
        PerformanceTracker.add("ac1")
        AppLifecyclePrefs.getString("KEY_CURRENT_API_HOST")?.let {
            this.baseUrl = it
        }
        PerformanceTracker.add("ac2")
    }

    private fun describeRequest(request: ApiRequest): String {
        return "${request::class.java.simpleName}={" +
                "url=${request.url}, " +
                "isCurrentUserRequired=${request.isCurrentUserRequired}, " +
                "currentUser=${request.currentUser}, " +
                "customHeader=${request.customHeader}, " +
                "okHttpType=${request.okHttpType}, " +
                "isSessionKeyRequired=${request.isSessionKeyRequired}"
    }

    /**
     * Cancels queued and running calls through each client's dispatcher.
     */
    override fun cancelAllRequests() {
        Logger.dev("Cancel all API calls.")
        clientsByType.forEach {
            it.value.dispatcher.cancelAll()
        }
    }

    @Throws(InterruptedException::class)
    override fun cancelRequest(requestId: String?): Boolean {
        // A null id returns false at once. Otherwise the call is removed and cancelled after this
        // await; true only while a cancellable POST with that id is still registered.
        OneShotTimer.await(100L)
        val call = activeRequests.remove(requestId ?: return false)
        Logger.dt(LogTag.API, "API cancel requestId=$requestId")
        return call?.let {
            it.cancel()
            true
        } ?: false
    }

    override fun evictAllConnections() {
        Logger.dev("Evict all connections.")
        // Eviction runs on a new thread so the caller does not wait; runCatching covers only
        // starting the thread, not failures inside evictPools.
        runCatching { Thread { evictPools(this) }.start() }
    }

    /**
     * When you execute a request, construct a http request with a call and execute it.
     * This method will be used for any other type of request rather than WebSocket.
     */
    @Throws(SendbirdException::class)
    override fun send(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.devt(LogTag.API, "send(request: ${describeRequest(request)})")
        Logger.devt(LogTag.API, "hasSessionKey: ${sessionKey != null}")
        // Checked before any call is built, so a missing user fails with
        // SendbirdConnectionRequiredException and nothing is sent.
        if (request.isCurrentUserRequired && request.currentUser == null) {
            return SendbirdConnectionRequiredException(
                "currentUser is not set when trying to send a request. (${request.url})"
            ).let { e ->
                Logger.w(e.message)
                throw e
            }
        }

        val call = RequestCall(
            request,
            context,
            clientsByType[request.okHttpType.value] ?: defaultClient,
            baseUrl,
            request.customHeader,
            request.isSessionKeyRequired,
            sessionKey,
            statsCollectorManager
        )

        // Used as an expression, so the compiler requires these branches to cover every ApiRequest
        // type. GET and DELETE build their URL with getQueryUrl, while PUT and POST pass
        // request.url.
        return when (request) {
            is GetRequest -> call.get(getQueryUrl(request))
            is PutRequest -> call.put(request.url, request.requestBody)
            is PostRequest -> {
                // Only PostRequest requests that are also CancellableRequest can be
                // cancelled through cancelRequest. They are registered just for the duration of
                // post.
                val hasRequestId = request is CancellableRequest

                if (hasRequestId) {
                    activeRequests[(request as CancellableRequest).requestId] = call
                }

                try {
                    call.post(request.url, request.requestBody)
                } finally {
                    if (hasRequestId) {
                        activeRequests.remove((request as CancellableRequest).requestId)
                    }
                }
            }
            is DeleteRequest -> call.delete(getQueryUrl(request), request.requestBody)
        }
    }

    companion object {
        private fun evictPools(client: HttpApiClient) {
            // evictAll, per OkHttp, closes the idle connections in each pool.
            client.clientsByType.forEach { it.value.connectionPool.evictAll() }
        }
    }
}
