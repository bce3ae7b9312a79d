package app.provider

import apiclient.ApiClient
import apiclient.HttpApiClient
import apiclient.SocketEventHandler
import app.chatmain.SendbirdContext
import app.chatmain.SessionBase
import app.connection2.WebSocketClient
import app.connection2.WebSocketClientImpl
import app.database.CacheDatabase
import app.database.CipherDatabase
import app.request3.DefaultRequestSender
import app.request3.RequestSender
import com.sendbird.android.internal.stats.StatsCollectorManager
import params.InitParams

/** Makes the REST client of the chat client. */
internal fun interface ApiClientProvider {
    fun provide(context: SendbirdContext, baseUrl: String, statsCollectorManager: StatsCollectorManager): ApiClient
}

/** Makes the queue that sends requests and commands. */
internal fun interface RequestQueueProvider {
    fun provide(context: SendbirdContext, commandRouter: SocketEventHandler, sessionInterface: SessionBase): RequestSender
}

/** Makes the WebSocket client. */
internal fun interface WebSocketClientProvider {
    fun provide(context: SendbirdContext): WebSocketClient
}

/** Makes the local cache database. */
internal fun interface DatabaseProvider {
    fun provide(initParams: InitParams): CacheDatabase
}

/**
 * The makers of the chat client's parts; each defaults to the client's own.
 */
internal class ProviderSet(
    val apiClientProvider: ApiClientProvider = ApiClientProvider { context, baseUrl, stats -> HttpApiClient(context, baseUrl, stats) },
    val requestQueueProvider: RequestQueueProvider = RequestQueueProvider { context, router, session -> DefaultRequestSender(context, router, session) },
    val webSocketClientProvider: WebSocketClientProvider = WebSocketClientProvider { context -> WebSocketClientImpl(context) },
    val databaseProvider: DatabaseProvider = DatabaseProvider { params ->
        CipherDatabase(params.localCacheConfig.sqlCipherConfig?.password ?: "", params.localCacheConfig.sqlCipherConfig?.licenseCode)
    }
)
