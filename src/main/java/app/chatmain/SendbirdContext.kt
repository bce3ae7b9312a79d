package app.chatmain

import android.content.Context
import android.os.Build
import app.callback.ConnectionStatusHandler
import app.connection.ConnectionConfig
import app.lifecycle.Broadcaster
import app.lifecycle.SdkQueryParams
import app.request3.CompressionType
import app.request3.RequestSender
import app.user.User
import chat.init.AppInfo
import params.InitParams
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What every part of the chat client shares: the application, its init params and options, the
 * current user and the server's connection settings, the request queue, and the app's state.
 */
class SendbirdContext(
    val appId: String,
    val initParams: InitParams,
    val options: ChatOptions = ChatOptions(),
    val connectionHandlerBroadcaster: Broadcaster<ConnectionStatusHandler> = Broadcaster(true),
) {
    val applicationContext: Context = initParams.context.applicationContext ?: initParams.context

    internal lateinit var requestQueue: RequestSender
        private set

    internal fun setRequestQueue(requestQueue: RequestSender) {
        this.requestQueue = requestQueue
    }

    var useLocalCache: Boolean = initParams.useCaching
        private set

    /** Turns the local cache on or off; true when that changed it. */
    fun setUseLocalCaching(useLocalCache: Boolean): Boolean {
        if (this.useLocalCache == useLocalCache) return false
        this.useLocalCache = useLocalCache
        return true
    }

    @Volatile
    var currentUser: User? = null

    /** True while no user is logged in. */
    val isLoggedOut: Boolean get() = currentUser == null

    @Volatile
    var connectionConfig: ConnectionConfig = ConnectionConfig()

    @Volatile
    var appInfo: AppInfo? = null

    /** The key that profile and file URLs needing authentication carry. */
    @Volatile
    var eKey: String = ""

    @Volatile
    var isNetworkConnected: Boolean = true

    /** Whether the app is in the foreground. */
    @Volatile
    var isActive: Boolean = initParams.isForeground
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }

    private val webSocketConnected = AtomicBoolean(false)

    /** Set while the socket is logged in. */
    fun isWebSocketConnected(): AtomicBoolean = webSocketConnected

    /** Whether a network that comes back reconnects the socket at once. */
    fun isNetworkAwarenessReconnection(): Boolean = true

    /** The oldest time from which channel changelogs are asked for. */
    @Volatile
    var changelogBaseTs: Long = Long.MAX_VALUE

    val useDnsFallback: Boolean get() = initParams.useDnsFallback

    /** Whether the server may expire the session, which then needs a new token from the app. */
    @Volatile
    var useSessionExpiration: Boolean = false

    /** Whether messages that failed for a lost connection are sent again once it is back. */
    var autoResendEnabled: Boolean = false

    /** Whether group channel lists also show channels the current user has left. */
    var includeLeftChannel: Boolean = false

    val appVersion: String? get() = initParams.trimmedAppVersion

    val sdkVersion: String get() = SDK_VERSION

    val osVersion: String get() = Build.VERSION.RELEASE ?: ""

    /** User agents of the SDKs built on this client, such as a UI kit. */
    val extensionUserAgents: MutableMap<UserAgentType, String> = mutableMapOf()

    /** The extension user agents as the connect URL sends them. */
    val extensionUserAgent: String
        get() = (listOf("Chat/a$sdkVersion") + extensionUserAgents.values).joinToString("/")

    private val sdkQueryParams = SdkQueryParams()

    internal fun getSbSdkUserAgent(): SdkQueryParams = sdkQueryParams

    val compressionType: CompressionType = CompressionType.NONE

    /** The largest file, in bytes, that a file message may upload. */
    val uploadSizeLimit: Long get() = appInfo?.uploadSizeLimit ?: DEFAULT_UPLOAD_SIZE_LIMIT

    val multipleFilesMessageFileCountLimit: Int get() = appInfo?.multipleFilesMessageFileCountLimit ?: 30

    /** When set, every request fails as if the network were down, or only the one with this url. */
    var mockAPIFailure: Boolean = false
    var mockAPIFailureEndpoint: String? = null

    companion object {
        const val SDK_VERSION = "4.0.0"
        private const val DEFAULT_UPLOAD_SIZE_LIMIT = 30L * 1024 * 1024
    }
}
