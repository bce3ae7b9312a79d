/*
 * Holds the process-wide chat client and holds back calls until it is set up. init builds a
 * SendbirdChatMain, stores it, and, when caching is on, opens the local database on one daemon
 * thread before it reports success or failure. A connect that comes before that step ends is
 * queued by whenReady in pendingActions, and runPendingAction replays the queue once init has
 * finished either way. Other calls read chatMain directly and fall back to a default or an error
 * result when it is null, while the add-handler calls throw.
 */
package chat.init

import android.app.Application
import android.content.Context
import android.os.Build
import app.cache.user.UserManager
import app.callback.ChannelEventAdapter
import app.callback.CompletionHandler
import app.callback.ConnectionStatusHandler
import app.callback.DisconnectedHandler
import app.callback.InitListener
import app.callback.RegisteredStatusHandler
import app.callback.UserConnectedHandler
import app.chatmain.SendbirdChatMain
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.event.EventDispatcher
import app.json.ThreadUtils
import app.lifecycle.Broadcaster
import app.lifecycle.ConnectionStateMonitor
import app.lifecycle.ForegroundDetector
import app.network.CommandFactory
import app.push.PushTokenType
import app.session2.DatabaseCallback
import app.user.User
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import params.InitParams
import params.UserUpdateParams
import java.io.File
import java.util.concurrent.Executors

/**
 * The chat client as the app uses it: [init] once with the application id, then [connect] a
 * user, listen to channels and connection changes, and [disconnect]. Results reach the handlers on
 * the main thread.
 */
object SendbirdChat {
    /**
     * Set only by init, and replaced when init runs for another application id; Volatile so
     * threads reading it without the lock see the latest client.
     */
    @Volatile
    private var chatMain: SendbirdChatMain? = null

    /** Whether [init] was called. */
    @Volatile
    var initCalled: Boolean = false
        private set

    /** Whether the local cache is ready, or not used. */
    @Volatile
    var isDatabaseSetupFinished: Boolean = false
        private set

    /**
     * Guarded by its own monitor: whenReady checks readiness again under it before adding, and
     * isDatabaseSetupFinished is set before runPendingAction drains, so an added action is there
     * for the drain that follows.
     */
    private val pendingActions = mutableListOf<() -> Unit>()
    /**
     * A single daemon thread named sbc-init runs the database setup off the caller's thread, runs
     * each init's setup in order, and does not keep the process alive.
     */
    private val initExecutor = Executors.newSingleThreadExecutor { Thread(it, "sbc-init").apply { isDaemon = true } }
    private var foregroundDetector: ForegroundDetector? = null

    internal val sendbirdChatMainOrNull: SendbirdChatMain? get() = chatMain

    /**
     * Throws IllegalStateException before init, so addChannelHandler and addConnectionHandler fail
     * there, unlike the remove calls, which read chatMain directly.
     */
    internal val sendbirdChatMain: SendbirdChatMain get() = sendbirdChatMain(true)

    /** The client made by [init]; it throws when [init] was not called. */
    internal fun sendbirdChatMain(@Suppress("UNUSED_PARAMETER") throwIfNotInitialized: Boolean): SendbirdChatMain =
        chatMain ?: throw IllegalStateException("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().")

    val applicationId: String? get() = chatMain?.context?.appId

    val appInfo: AppInfo? get() = chatMain?.context?.appInfo

    /** The logged-in user, or null. */
    val currentUser: User?
        @JvmName("currentUserValue") get() = chatMain?.context?.currentUser

    fun getCurrentUser(): User? = currentUser

    val multipleFilesMessageFileCountLimit: Int get() = chatMain?.context?.multipleFilesMessageFileCountLimit ?: 30

    fun getSdkVersion(): String = SendbirdContext.SDK_VERSION

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /**
     * Sets the client up for the application of [params]; [handler] hears when it is ready. A
     * second call with another application id starts over with it.
     */
    @JvmStatic
    @Synchronized
    fun init(params: InitParams, handler: InitListener) {
        // An empty id fails at once, before initCalled is set, so later calls still treat the
        // client as never initialized.
        if (params.appId.isEmpty()) {
            ThreadUtils.runOnThreadOption(handler) { EmptyAppIdHandler(handler).invoke(it) }
            return
        }
        initCalled = true
        Logger.logLevel = params.logLevel
        val existing = chatMain
        // With the same application id, the existing client and its cache are kept, only the
        // params are updated, and success is reported at once.
        if (existing != null && existing.context.appId == params.appId) {
            existing.context.initParams.updateParams(params)
            ThreadUtils.runOnThreadOption(handler) { InitSucceedHandler.invoke(it) }
            return
        }
        // With a different id, the old client is destroyed and readiness is reset, so connect
        // calls made from here on are queued until this init's setup ends.
        existing?.destroy(app.database.CacheTarget.NONE)
        isDatabaseSetupFinished = false

        val broadcaster = Broadcaster<ConnectionStatusHandler>(true)
        val context = SendbirdContext(params.appId, params, connectionHandlerBroadcaster = broadcaster)
        val applicationContext = context.applicationContext
        // The detector is kept for setAutoBackgroundDetection and registered for activity
        // callbacks only when the application context is an Application; otherwise the safe cast
        // yields null and nothing is registered.
        val detector = ForegroundDetector().also { foregroundDetector = it }
        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(detector)
        val networkReceiver = ConnectionStateMonitor(
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        )
        val eventDispatcher = EventDispatcher()
        val currentUserManager = UserManager(applicationContext, context, eventDispatcher)
        val providers = params.provider
        val main = SendbirdChatMain(
            params.appId,
            detector,
            networkReceiver,
            broadcaster,
            context,
            eventDispatcher,
            currentUserManager,
            CommandFactory(context),
            providers.requestQueueProvider,
            providers.apiClientProvider,
            providers.webSocketClientProvider,
            providers.databaseProvider,
        )
        // Stored before the cache opens, so disconnect, getConnectionState and the other direct
        // readers see the new client at once, while connect still waits on
        // isDatabaseSetupFinished.
        chatMain = main

        // Without caching there is nothing to open, so readiness is set, success is reported and
        // the queue is drained on the caller's thread.
        if (!params.useCaching) {
            isDatabaseSetupFinished = true
            ThreadUtils.runOnThreadOption(handler) { InitSucceedHandler.invoke(it) }
            runPendingAction()
            return
        }
        initExecutor.execute {
            try {
                main.openDatabase(applicationContext, object : DatabaseCallback {
                    override fun onCreate() {}
                    override fun onUpgrade(oldVersion: Int, newVersion: Int) {
                        // Only an upgrade reaches the handler, as a migration-started event; the
                        // other stages are ignored.
                        ThreadUtils.runOnThreadOption(handler) { MigrationStartedHandler.invoke(it) }
                    }
                    override fun onStarted() {}
                    override fun onOpened() {}
                    override fun onCompleted() {}
                })
                isDatabaseSetupFinished = true
                ThreadUtils.runOnThreadOption(handler) { InitSucceedHandler.invoke(it) }
            } catch (e: Throwable) {
                // A failed open turns caching off but still marks setup as finished, so queued and
                // later calls go on without a cache, and the handler hears the error.
                Logger.w("Local cache could not be opened, going on without it: $e")
                context.setUseLocalCaching(false)
                isDatabaseSetupFinished = true
                ThreadUtils.runOnThreadOption(handler) { InitFailedWrapHandler(e).invoke(it) }
            }
            // Runs after success and failure alike, so queued connects are replayed whichever way
            // setup ended.
            runPendingAction()
        }
    }

    /** Runs what was asked for while the local cache was being set up. */
    fun runPendingAction() {
        // The queue is copied and emptied under the lock and then run outside it, so actions run
        // without holding the lock and anything they queue waits for the next drain.
        val actions = synchronized(pendingActions) { pendingActions.toList().also { pendingActions.clear() } }
        actions.forEach { it() }
    }

    /**
     * Returns true when the caller may go on now. Before init it returns false without queuing;
     * while setup is pending it queues action and returns false.
     */
    private fun whenReady(action: () -> Unit): Boolean {
        if (chatMain != null && isDatabaseSetupFinished) return true
        if (!initCalled) return false
        synchronized(pendingActions) {
            // Checked again under the lock, because setup may have finished and drained the queue
            // since the first check, and an action added then would wait for a drain that might
            // not come.
            if (chatMain != null && isDatabaseSetupFinished) return true
            pendingActions.add(action)
        }
        return false
    }

    /**
     * Connects [userId] on the socket, logging it in; [handler] gets the user, or null and the
     * error.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(
        userId: String,
        authToken: String? = null,
        apiHost: String? = null,
        wsHost: String? = null,
        handler: UserConnectedHandler?
    ) {
        if (userId.isEmpty()) {
            ThreadUtils.runOnThreadOption(handler) { EmptyUserIdConnectHandler.invoke(it) }
            return
        }
        // When the client is not ready, the call queues itself with the same arguments for replay
        // after setup; the handler hears an error at once only when init was never called.
        if (!whenReady { connect(userId, authToken, apiHost, wsHost, handler) }) {
            if (!initCalled) ThreadUtils.runOnThreadOption(handler) { NotReadyConnectHandler.invoke(it) }
            return
        }
        val connectId = "c-${System.nanoTime()}"
        sendbirdChatMain.connect(userId, authToken, apiHost, wsHost, connectId) { user, e ->
            ThreadUtils.runOnThreadOption(handler) { it.onConnected(user, e) }
        }
    }

    /** Closes the socket and logs the user out; [handler] hears when it is done. */
    @JvmStatic
    fun disconnect(handler: DisconnectedHandler?) {
        val main = chatMain
        if (main == null) {
            ThreadUtils.runOnThreadOption(handler) { chat.init.DisconnectedHandler.invoke(it) }
            return
        }
        main.disconnect(handler = DisconnectedHandler {
            ThreadUtils.runOnThreadOption(handler) { it.onDisconnected() }
        })
    }

    /** Connects again the user that is logged in; false when there is none. */
    @JvmStatic
    fun reconnect(): Boolean = chatMain?.reconnect() ?: false

    @JvmStatic
    fun getConnectionState(): ConnectionStatus = chatMain?.getConnectionState() ?: ConnectionStatus.CLOSED

    @JvmStatic
    fun addChannelHandler(identifier: String, handler: ChannelEventAdapter) {
        sendbirdChatMain.addChannelHandler(identifier, handler)
    }

    @JvmStatic
    fun removeChannelHandler(identifier: String): ChannelEventAdapter? = chatMain?.removeChannelHandler(identifier)

    @JvmStatic
    fun addConnectionHandler(identifier: String, handler: ConnectionStatusHandler) {
        sendbirdChatMain.addConnectionHandler(identifier, handler)
    }

    @JvmStatic
    fun removeConnectionHandler(identifier: String) {
        chatMain?.removeConnectionHandler(identifier)
    }

    /**
     * Whether the client itself follows the app going to the background and back, closing and
     * reopening the socket; without it the app tells it through the activity callbacks.
     */
    @JvmStatic
    fun setAutoBackgroundDetection(autoBackgroundDetection: Boolean) {
        // Does nothing before init, and affects only the detector made by the latest init.
        foregroundDetector?.autoBackgroundDetection = autoBackgroundDetection
    }

    @JvmStatic
    fun updateCurrentUserInfo(params: UserUpdateParams, handler: CompletionHandler?) {
        val main = chatMain ?: return ThreadUtils.runOnThreadOption(handler) { NotInitializedHandler.invoke(it) }
        main.currentUserManager.updateCurrentUserInfo(params, handler)
    }

    /** Registers the device's FCM [token] for the current user's push notifications. */
    @JvmStatic
    @JvmOverloads
    fun registerPushToken(token: String, unique: Boolean = false, handler: RegisteredStatusHandler?) {
        val main = chatMain
        if (main == null) {
            // Before init, a handler that is present gets ERROR with the not-initialized
            // exception, and nothing is registered.
            handler?.let { h -> ThreadUtils.runOnThreadOption(h) { it.onRegistered(app.push.PushRegistrationStatus.ERROR, notInitialized()) } }
            return
        }
        main.currentUserManager.registerPushToken(PushTokenType.GCM, token, unique, false, false, handler)
    }

    @JvmStatic
    fun unregisterPushToken(token: String, handler: CompletionHandler?) {
        val main = chatMain ?: return ThreadUtils.runOnThreadOption(handler) { NotInitializedHandler.invoke(it) }
        main.currentUserManager.unregisterPushToken(PushTokenType.GCM, token, handler)
    }

    @JvmStatic
    fun unregisterPushTokenAll(handler: CompletionHandler?) {
        val main = chatMain ?: return ThreadUtils.runOnThreadOption(handler) { NotInitializedHandler.invoke(it) }
        main.currentUserManager.unregisterAllPushTokens(handler)
    }

    /** The bytes that the local cache takes on disk. */
    @JvmStatic
    fun getCachedDataSize(context: Context): Long =
        context.getDatabasePath(DATABASE_NAME).takeIf { it.exists() }?.length() ?: 0L

    /** Deletes the local cache; the error, or null. It must be called before [init]. */
    @JvmStatic
    fun clearCachedDataBlocking(context: Context): SendbirdException? = try {
        // Deletion is refused only when a client exists, init was called, setup finished and the
        // cache is in use; in every other state, including before init, an existing file is
        // deleted.
        if (chatMain != null && initCalled && isDatabaseSetupFinished && chatMain?.context?.useLocalCache == true) {
            SendbirdException("clearCachedData() should be called before initializing the SDK.", ErrorCodes.ERR_DATABASE_ERROR)
        } else {
            val path: File = context.getDatabasePath(DATABASE_NAME)
            if (path.exists() && !context.deleteDatabase(DATABASE_NAME)) {
                SendbirdException("Cached data could not be deleted.", ErrorCodes.ERR_DATABASE_ERROR)
            } else null
        }
    } catch (e: Exception) {
        // Any exception while resolving or deleting the file becomes a database error that is
        // returned rather than thrown.
        SendbirdException(e, ErrorCodes.ERR_DATABASE_ERROR)
    }

    private fun notInitialized() = SendbirdException("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().", ErrorCodes.ERR_INVALID_INITIALIZATION)

    /** Which messages make the server push to the current user. */
    enum class PushTriggerOption(val value: String) {
        ALL("all"),
        MENTION_ONLY("mention_only"),
        OFF("off");

        companion object {
            /**
             * Matches the wire value without regard to case, and null or unknown input gives ALL;
             * for example, "MENTION_ONLY" gives MENTION_ONLY and "none" gives ALL.
             */
            @JvmStatic
            fun from(value: String?): PushTriggerOption = values().firstOrNull { it.value.equals(value, true) } ?: ALL
        }
    }

    private const val DATABASE_NAME = "sendbird_master.db"
}
