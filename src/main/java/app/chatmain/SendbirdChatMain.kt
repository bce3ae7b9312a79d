/*
 * Coordinates one chat client instance: it lazily builds the API client, websocket client, request
 * queue, cache database, channel manager and stats collector, and registers itself for
 * foreground/background, network, session and dispatched-command events. Connect and authenticate
 * requests run as tasks on a single cancelable executor. Only connect creates a
 * ConnectionStateManager, and while one exists the client counts as using a websocket. Each
 * connect or authenticate result passes through setupLocalCachingAndNotify, which may start
 * local-caching jobs on a database thread before calling the handler. A LogoutCommand reaching
 * onEvent clears the key, the user, the connection manager and the caches.
 */
package app.chatmain

import app.command.internal.AckCommand
import app.command.internal.AuthSuccessCommand
import app.command.internal.AuthenticationCommand
import app.command.internal.ConnectionCommand
import app.command.internal.IdleCommand
import app.command.internal.LoginCommand
import app.command.internal.LogoutCommand
import app.command.internal.ReconnectedCommand
import app.command.internal.RetryCommand
import app.command.internal.SessionCommand
import app.command.internal.SessionRefreshCommand

import android.content.Context
import android.util.Log

import app.auth.UserAuthRequest
import app.broadcast.ChannelManager
import app.cache.user.UserManager
import app.callback.AuthenticatedHandler
import app.callback.ChannelEventAdapter
import app.callback.CompletionHandler
import app.callback.ConnectionStatusHandler
import app.callback.DisconnectedHandler
import app.callback.OpenChannelEventHandler
import app.callback.SessionHandler
import app.callback.UserConnectedHandler
import app.channel.FeedChannel
import app.channel.OpenChannel
import app.channel.collection.GroupChannelCollection
import app.channel.collection.GroupChannelMessageCollection
import app.channel.collection.NotificationCollection
import app.connection.ConnectionManagerData
import app.connection.ConnectionStateManager
import app.connection.DisconnectReason
import app.connection.WebSocketStatCollectorImpl
import app.connection.state.ConnectingState
import app.connection.state.DisconnectedState
import app.connection.state.InitializedState
import app.connection.state.InternalDisconnectedState
import app.connection.state.LogoutState
import app.connection.state.LoggedInState
import app.connection.state.ReconnectingState
import app.connection2.WebSocketClient
import app.connection2.ConnectRequestUrlParams
import app.database.CacheDatabase
import app.database.CacheTarget
import app.errors.isClearUserDataErrorCode
import app.json.CancelableExecutorService
import app.json.PerformanceTracker
import app.json.Response
import app.json.ThreadPools
import app.json.ThreadUtils
import app.json.UrlUtils
import app.json.submitIfEnabled
import app.lifecycle.Broadcaster
import app.lifecycle.ForegroundDetector
import app.lifecycle.NetworkListener
import app.lifecycle.ConnectionStateMonitor
import app.lifecycle.StateListener
import params.GroupChannelCollectionCreateParams
import params.MessageCollectionCreateParams
import params.MessageListParams
import prefs.AppLifecyclePrefs
import prefs.LocalCachePrefs
import app.request3.RequestSender
import app.session.SessionManager
import app.session.SessionManagerImpl
import app.session.SessionRefreshResult
import app.session2.DatabaseCallback
import app.session2.SessionListener
import app.socket.SocketSettingsNone
import app.socket.WebSocketFlagOne
import app.socket.WebSocketFlagTwo
import app.socket.SocketSettingsDefault
import app.socket.WebSocketFlagThree
import apiclient.ApiClient
import apiclient.SocketEventHandler
import chat.init.ConnectionStatus
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.internal.stats.StatsCollectorManager
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatConfigType
import com.sendbird.android.internal.stats.StatType
import com.sendbird.android.internal.stats.toBaseStat
import com.sendbird.android.exception.SendbirdException
import app.login.LoginInfo
import app.report.ReportCategoryInfoRepository
import logging.Logger
import app.provider.ApiClientProvider
import app.provider.DatabaseProvider
import app.provider.RequestQueueProvider
import app.provider.WebSocketClientProvider
import app.event.EventDispatcher
import app.event.EventListener
import app.delivery.DeliveryTracker
import app.errors.ErrorCodes
import app.protocol.Command
import app.network.CommandFactory
import app.user.User
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The init block casts sessionManager to SessionManagerImpl, so any other SessionManager
 * implementation passed in fails construction with a ClassCastException.
 */
internal class SendbirdChatMain(
    appId: String,
    private val applicationStateHandler: ForegroundDetector,
    internal val networkReceiver: ConnectionStateMonitor,
    private val connectionHandlerBroadcaster: Broadcaster<ConnectionStatusHandler>,
    internal val context: SendbirdContext,
    internal val eventDispatcher: EventDispatcher,
    internal val currentUserManager: UserManager,
    commandFactory: CommandFactory,
    requestQueueProvider: RequestQueueProvider,
    apiClientProvider: ApiClientProvider,
    webSocketClientProvider: WebSocketClientProvider,
    dbProvider: DatabaseProvider,
    internal val sessionManager: SessionManager = SessionManagerImpl(context)
) : StateListener, NetworkListener, SessionListener, EventListener, SessionBase {

    internal val statsCollectorManager: StatsCollectorManager by lazy {
        StatsCollectorManager(context)
    }
    /**
     * First forced by subscribeEventHandlers in init, which in turn opens db through dbProvider.
     */
    internal val channelManager: ChannelManager by lazy {
        ChannelManager(context, requestQueue, db, statsCollectorManager)
    }

    internal val userManager: UserManager by lazy {
        UserManager(context.applicationContext, context, eventDispatcher)
    }

    internal val reportCategoryInfoRepository: ReportCategoryInfoRepository by lazy {
        ReportCategoryInfoRepository(context)
    }

    /**
     * Created when requestQueue is first resolved, and it also forces apiClient and
     * webSocketClient.
     */
    internal val commandProcessor: SocketEventHandler by lazy {
        SocketEventHandler(
            context = context,
            apiClient = apiClient,
            wsClient = webSocketClient,
            eventDispatcher = eventDispatcher,
            commandFactory = commandFactory,
        )
    }

    /**
     * Starts on the app's default host, but connect and authenticate reassign baseUrl at the start
     * of every task.
     */
    private val apiClient: ApiClient by lazy {
        apiClientProvider.provide(context, ThreadUtils.getApiHostUrl(appId), statsCollectorManager)
    }

    /**
     * One thread, so caching startup, result callbacks and clearCachedMessages run in submission
     * order.
     */
    private val dbExecutor: ExecutorService = ThreadPools.newSingleThreadExecutor("scm-dbt")

    /**
     * Holds queued connect and authenticate tasks; disconnect cancels them through cancelAll.
     */
    private val connectExecutor: CancelableExecutorService = ThreadPools.newCancelableSingleThreadExecutor("scm-ce")

    /**
     * A separate single thread, so refreshNotificationCollections never waits behind queued
     * connect tasks.
     */
    private val appSyncExecutor: ExecutorService = ThreadPools.newSingleThreadExecutor("scm-ce")

    /**
     * A closed session is routed through disconnect, so pending connect tasks are cancelled as for
     * any user disconnect, with SESSION_TOKEN_REVOKED as the reason.
     */
    override fun onSessionClosed(disconnectHandler: DisconnectedHandler) {
        Logger.d("SendbirdChatMain.onSessionClosed")
        disconnect(DisconnectReason.SESSION_TOKEN_REVOKED, disconnectHandler)
    }

    /**
     * Without a connection manager (authenticate-only use) the refresh error is not forwarded
     * anywhere from here.
     */
    override fun onSessionError(sendbirdException: SendbirdException) {
        Logger.d("SendbirdChatMain.onSessionError")
        connectionStateManager?.onSessionRefreshError(sendbirdException)
    }

    override fun onSessionRefreshed() {
        Logger.d("SendbirdChatMain.onSessionRefreshed")
        connectionStateManager?.onSessionRefreshed()
    }

    /**
     * Null means no websocket connection has been requested; connect sets it, destroyCSM clears
     * it, and isUsingWebSocket and getConnectionState read it.
     */
    internal var connectionStateManager: ConnectionStateManager? = null

    /**
     * Opened with context.initParams; destroy closes it as its last step.
     */
    internal val db: CacheDatabase by lazy {
        dbProvider.provide(context.initParams)
    }

    internal val webSocketClient: WebSocketClient by lazy {
        webSocketClientProvider.provide(context)
    }

    internal val requestQueue: RequestSender by lazy {
        requestQueueProvider.provide(context, commandProcessor, this)
    }

    /**
     * Wiring happens in this order: register as the session handler, subscribe to app state, put
     * the request queue on the context (which forces the client chain), record the local-cache
     * setting, subscribe to network changes and register the callback, check the current network
     * state, and finally subscribe event handlers, which forces channelManager and db.
     */
    init {
        PerformanceTracker.add("scm0")
        (sessionManager as SessionManagerImpl).internalSessionHandler = this
        PerformanceTracker.add("scm1")
        applicationStateHandler.subscribe(this)
        PerformanceTracker.add("scm2")
        context.setRequestQueue(requestQueue)
        PerformanceTracker.add("scm3")
        statsCollectorManager.append(LocalCacheStat(context.useLocalCache))
        PerformanceTracker.add("scm4")
        networkReceiver.subscribe(this)
        PerformanceTracker.add("scm5")
        networkReceiver.registerNetworkCallback(context.applicationContext)
        PerformanceTracker.add("scm6")
        networkReceiver.checkNetworkState()
        PerformanceTracker.add("scm7")
        subscribeEventHandlers()
        PerformanceTracker.add("scm8")
    }

    /**
     * Runs for every LogoutCommand and whenever a different user's cache is found before
     * connecting; it wipes both database and memory caches and all local-cache prefs.
     */
    private fun handleLogout() {
        Logger.d("handleLogout()")
        context.eKey = ""
        context.currentUser = null

        if (connectionStateManager != null) {
            destroyCSM()
        }

        stopLocalCachingJobs(CacheTarget.DB_AND_MEMORY)
        LocalCachePrefs.clearAll()
    }


    /**
     * Subscribers are registered with the dispatcher, including this class for onEvent.
     */
    private fun subscribeEventHandlers() {
        with(eventDispatcher) {
            subscribe(requestQueue)
            subscribe(sessionManager)
            subscribe(channelManager)
            subscribe(currentUserManager)
            subscribe(statsCollectorManager)
            subscribe(this@SendbirdChatMain)

            // the session manager handles these commands first
            setOrder(SessionCommand::class.java, listOf(sessionManager))
            setOrder(LoginCommand::class.java, listOf(sessionManager))
            setOrder(SessionRefreshCommand::class.java, listOf(sessionManager))
            setOrder(AuthSuccessCommand::class.java, listOf(sessionManager))
            setOrder(ReconnectedCommand::class.java, listOf(sessionManager))
        }
    }

    /**
     * Example: a user with a custom API host persists that host. A failed connect, or one with no
     * custom host, writes nothing, and because connect and authenticate removed the key first, the
     * default host stays in effect.
     */
    private fun setupLocalCachingAndNotify(
        user: User?,
        customApiHost: String?,
        connectException: SendbirdException?, connectId: String,
        handler: UserConnectedHandler?
    ) {
        Logger.dev("[$connectId] >> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s", context.useLocalCache, Log.getStackTraceString(connectException))
        if (user != null && customApiHost != null) {
            AppLifecyclePrefs.putString("KEY_CURRENT_API_HOST", customApiHost)
        }
        if (context.useLocalCache) {
            // With local caching on, the handler runs on dbExecutor only after caching jobs have
            // started, so callers see a populated cache path.
            val submitTask: Future<*>? = dbExecutor.submitIfEnabled {
                startLocalCachingJobs(connectException, connectId)
                handler?.onConnected(user, connectException)
            }
            if (submitTask == null) {
                // when local caching is enabled but db task is not submitted, notify the result immediately.
                handler?.onConnected(user, connectException)
            }
        } else {
            // Without local caching, the handler is called directly on the thread that delivered
            // the result.
            handler?.onConnected(user, connectException)
        }
    }

    /**
     * These four session properties read straight from sessionManager. useWebSocket is its flag,
     * not isUsingWebSocket, which depends on connectionStateManager.
     */
    override val hasSavedSessionKey: Boolean
        get() = sessionManager.hasSavedSessionKey

    override val hasSessionKey: Boolean
        get() = sessionManager.hasSessionKey

    override val sessionKey: String?
        get() = sessionManager.sessionKey

    override val useWebSocket: Boolean
        get() = sessionManager.useWebSocket

    /**
     * The context is marked inactive in every case, but the event is dispatched only when the user
     * is not logged out or a connection manager still exists. Example: logged out with no manager,
     * so nothing is dispatched.
     */
    override fun onEnterBackground() {
        Logger.dev("onEnterBackground")
        context.setActive(false)
        if (!context.isLoggedOut || connectionStateManager != null) {
            eventDispatcher.dispatch(SocketSettingsNone)
        }
    }

    /**
     * The dispatched event carries whether a connection manager currently exists.
     */
    override fun onEnterForeground() {
        Logger.dev("onEnterForeground")
        context.setActive(true)
        if (!context.isLoggedOut || connectionStateManager != null) {
            eventDispatcher.dispatch(WebSocketFlagOne(isUsingWebSocket))
        }
    }

    /**
     * Uses the same guard as the lifecycle callbacks, so network changes after logout with no
     * manager are ignored.
     */
    override fun onNetworkConnected() {
        Logger.dev("onNetworkConnected")
        if (!context.isLoggedOut || connectionStateManager != null) {
            eventDispatcher.dispatch(WebSocketFlagTwo(isUsingWebSocket))
        }
    }

    override fun onNetworkDisconnected() {
        Logger.dev("onNetworkDisconnected")
        if (!context.isLoggedOut || connectionStateManager != null) {
            eventDispatcher.dispatch(SocketSettingsDefault)
        }
    }

    /**
     * True only between connect creating a manager and destroyCSM clearing it.
     */
    internal val isUsingWebSocket: Boolean get() = connectionStateManager != null

    fun addChannelHandler(identifier: String, handler: ChannelEventAdapter) {
        channelManager.subscribe(identifier, handler)
    }

    fun addConnectionHandler(
        identifier: String,
        handler: ConnectionStatusHandler,
        isInternal: Boolean = false
    ) {
        // isInternal is passed through to the broadcaster, which decides how internal
        // subscriptions are treated on clear.
        connectionHandlerBroadcaster.subscribe(identifier, handler, isInternal)
    }

    /**
     * Services are read and logged on the caller's thread; everything else runs later on
     * connectExecutor, so the handler is always called asynchronously. If that executor does not
     * accept the task, nothing runs and the handler is not called.
     */
    internal fun authenticate(
        userId: String, authToken: String? = null, apiHost: String?,
        handler: AuthenticatedHandler? = null
    ) {
        Logger.d(">> authenticate() userId=$userId")
        val services = sessionManager.session?.getServices()
        Logger.dev("++ session services=$services")
        connectExecutor.submitIfEnabled {
            Logger.dev("++ current user=${context.currentUser}")
            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            // An explicit apiHost wins; otherwise the host comes from appId, so a previous custom
            // host never carries over.
            apiClient.baseUrl = apiHost ?: ThreadUtils.getApiHostUrl(context.appId)

            context.currentUser?.let { currentUser ->
                if (currentUser.userId == userId) {
                    // Same user with no websocket session: authenticate again. With a websocket
                    // session the existing user is reported as success without a request.
                    if (!useWebSocket) {
                        authenticateAndNotify(userId, authToken, apiHost, handler)
                    } else {
                        Logger.dev("++ already authenticated with chat, so skip feed authentication")
                        handler?.onAuthenticated(currentUser, null)
                    }
                    return@submitIfEnabled
                }

                try {
                    Logger.dev("++ isFeedSession=${sessionManager.isFeedSession}")
                    // A different user can replace the current one only in a feed session;
                    // otherwise the error goes to the handler together with the still-logged-in
                    // user.
                    if (!sessionManager.isFeedSession) {
                        throw SendbirdException("already logged in as a different user. Call disconnect() first.", ErrorCodes.ERR_REQUEST_FAILED)
                    }
                    // Authenticate with different user for feed
                    deAuthenticate()
                    authenticateAndNotify(userId, authToken, apiHost, handler)
                } catch (e: Exception) {
                    // Any non-SendbirdException is wrapped, so the handler always receives a
                    // SendbirdException.
                    val ex = if (e is SendbirdException) e.also {
                        Logger.dev(it.toString())
                    } else SendbirdException(e).also { Logger.dev("unexpected exception while authenticate: $e") }
                    handler?.onAuthenticated(currentUser, ex)
                }
                return@submitIfEnabled
            }

            // No current user: stale cache belonging to someone else (or no cached user at all) is
            // wiped before logging in, while a matching cached user keeps its data.
            if (context.useLocalCache) {
                val currentCachedUser = currentUserManager.userFromCache()
                // Prevent clearing database when cached user and connected user is same.
                if (currentCachedUser == null || currentCachedUser.userId != userId) {
                    Logger.dev("Had different user cache saved. clearing data")
                    handleLogout()
                }
            }
            authenticateAndNotify(userId, authToken, apiHost, handler)
        }
    }

    /**
     * Blocks the calling thread, which is connectExecutor here, and turns a Failure into a thrown
     * exception for authenticateAndNotify to catch.
     */
    private fun requestSession(userId: String, authToken: String?): LoginInfo {
        // A session is requested when there is no token or session expiration is on. Example:
        // authToken "" gives true even with expiration off; a non-empty token with expiration off
        // gives false.
        val getSession = authToken.isNullOrEmpty() || context.useSessionExpiration
        val appId = context.appId
        val useLocalCaching = context.useLocalCache
        val additionalData = ConnectRequestUrlParams.getAdditionalData()

        return when (val response = requestQueue.sendOnCurrentThread(
            UserAuthRequest(
                userId,
                appId,
                authToken,
                getSession,
                useLocalCaching,
                additionalData
            )
        )) {
            is Response.Success -> LoginInfo(context, response.value.asJsonObject)
            is Response.Failure -> throw response.e
        }
    }

    private fun authenticateAndNotify(
        userId: String,
        authToken: String?,
        apiHost: String?,
        userConnectedHandler: AuthenticatedHandler?
    ) {
        // Success dispatches LoginCommand, requests the session, saves the login info and
        // dispatches AuthSuccessCommand, yielding the user paired with a null error.
        val (user, ex) = try {
            eventDispatcher.dispatch(LoginCommand(userId, authToken), null, true, true)
            val loginInfo = requestSession(userId, authToken)
            currentUserManager.saveLoginInfo(loginInfo)

            // A newly issued key takes precedence over the returned sessionKey.
            val sessionKey = loginInfo.newKey ?: loginInfo.sessionKey
            val authCommand = AuthSuccessCommand(sessionKey, loginInfo.services, loginInfo)
            eventDispatcher.dispatch(authCommand, null, true, true)

            loginInfo.user to null
        } catch (ex: SendbirdException) {
            val useLocalCache = context.useLocalCache
            // Every SendbirdException first dispatches an AckCommand, then picks one of four
            // outcomes in order.
            eventDispatcher.dispatch(AckCommand(ex), null, true)
            // With no session key at all, the user is logged out normally and no user is reported.
            if (!hasSessionKey) {
                eventDispatcher.dispatch(LogoutCommand(DisconnectReason.NORMAL), null, true)
                null to ex
            } else if (useLocalCache && !isClearUserDataErrorCode(
                    ex
                ) && currentUserManager.setUserInfoFromCache()
            ) {
                // fall back to the cached user
                val currentUser = context.currentUser
                currentUser to ex
            } else if (isClearUserDataErrorCode(ex)) {
                eventDispatcher.dispatch(LogoutCommand(DisconnectReason.LOGI_EXCEPTION), null, true)
                null to ex
            } else {
                null to ex
            }.also {
                Logger.d("++ report authenticate failed with current user, user=${it.first}, e=$ex")
            }
        } catch (e: Throwable) {
            // unexpected exception
            Logger.d("++ report authenticate failed: $e")
            // Unexpected throwables are wrapped; logout is dispatched only when no session key
            // exists, and no cache fallback is tried.
            val ex = SendbirdException(e)
            eventDispatcher.dispatch(AckCommand(ex), null, true)
            if (!hasSessionKey) {
                eventDispatcher.dispatch(LogoutCommand(DisconnectReason.NORMAL), null, true)
            }
            null to ex
        }

        // The "a-" prefix plus nanoTime tags authenticate runs in caching logs, in the same way
        // "Re-" tags reconnects.
        val connectId = "a-${System.nanoTime()}"
        setupLocalCachingAndNotify(user, apiHost, ex, connectId) { u, e ->
            userConnectedHandler?.onAuthenticated(u, e)
        }
    }

    /**
     * Returns false for an unknown type or a map that cannot be converted. Otherwise it returns
     * whether the collector accepted the stat (a non-null result).
     */
    internal fun appendStat(type: String, stat: Map<String, Any?>): Boolean {
        val statFeature = StatType.from(type) ?: return false
        val baseStat = stat.toBaseStat(statFeature) ?: return false
        return statsCollectorManager.append(baseStat) != null
    }

    /**
     * The lock only covers submitting the task; the work runs later on connectExecutor, and the
     * returned value is the submit result, which may be null.
     */
    @Synchronized
    fun connect(
        userId: String, authToken: String? = null, apiHost: String? = null,
        wsHost: String? = null, connectId: String, handler: UserConnectedHandler?
    ) = connectExecutor.submitIfEnabled {
        AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
        apiClient.baseUrl = apiHost ?: ThreadUtils.getApiHostUrl(context.appId)

        // Read once into a local, so the branches below act on one manager even if the field is
        // replaced meanwhile.
        val connectionStateManager = connectionStateManager

        Logger.dev("[$connectId] SendbirdChatMain connect with $userId")

        // not connected yet
        if (connectionStateManager == null) {
            Logger.dev("[$connectId] No connected user")
            if (context.useLocalCache) {
                val currentCachedUser = currentUserManager.userFromCache()
                // Prevent clearing database when cached user and connected user is same.
                if (currentCachedUser == null || currentCachedUser.userId != userId) {
                    Logger.dev("[$connectId] Had different user cache saved. clearing data")
                    handleLogout()
                }
            }

            createConnectionStateManager(
                userId, authToken, wsHost
            ).also {
                // Stored before connect is called, so isUsingWebSocket and disconnect see the new
                // manager while it is connecting.
                this.connectionStateManager = it
            }.connect(connectId) { user, ex ->
                Logger.dev("connect result : $user, e: $ex")
                setupLocalCachingAndNotify(user, apiHost, ex, connectId, handler)
            }

            return@submitIfEnabled
        }

        // same user ID
        if (connectionStateManager.userId == userId) {
            Logger.dev("[$connectId] Connect with same user $userId")
            connectionStateManager.connect(connectId) { user, ex ->
                setupLocalCachingAndNotify(
                    user,
                    apiHost,
                    ex,
                    connectId,
                    handler
                )
            }
            return@submitIfEnabled
        }

        // userId is different
        if (connectionStateManager.userId != userId) {
            Logger.dev("[$connectId] Connect with different user ${connectionStateManager.userId}, $userId")
            // A different user disconnects the old manager first; only in its disconnect callback
            // is it destroyed and a new manager created, stored and connected.
            connectionStateManager.disconnect(
                handler = DisconnectedHandler {
                    connectionStateManager.destroy()
                    createConnectionStateManager(
                        userId, authToken, wsHost
                    ).also {
                        this.connectionStateManager = it
                    }.connect(connectId) { user, ex ->
                        setupLocalCachingAndNotify(user, apiHost, ex, connectId, handler)
                    }
                }
            )
            return@submitIfEnabled
        }
    }

    /**
     * The manager's configuration function is applied to this eventDispatcher, so the collection
     * receives dispatched events.
     */
    fun createGroupChannelCollection(params: GroupChannelCollectionCreateParams): GroupChannelCollection =
        channelManager.createGroupChannelCollection(params) { channelConfigFunction ->
            channelConfigFunction(eventDispatcher)
        }

    /**
     * The cast requires channelManager to return a GroupChannelMessageCollection; any other type
     * throws ClassCastException.
     */
    fun createMessageCollection(
        params: MessageCollectionCreateParams
    ): GroupChannelMessageCollection = channelManager.createMessageCollection(
        channel = params.channel,
        params = params,
        channelConfigFunction = { channelConfigFunction ->
            channelConfigFunction(eventDispatcher)
        }
    ) as GroupChannelMessageCollection

    /**
     * The default starting point Long.MAX_VALUE is the largest possible timestamp.
     */
    fun createNotificationCollection(
        channel: FeedChannel,
        messageListParams: MessageListParams,
        startingPoint: Long = Long.MAX_VALUE,
        notificationCollectionHandler: OpenChannelEventHandler? = null,
        prefetchMessagesOnReconnect: Boolean = true
    ): NotificationCollection = channelManager.createNotificationCollection(
        channel,
        messageListParams,
        startingPoint,
        notificationCollectionHandler,
        prefetchMessagesOnReconnect,
        channelConfigFunction = { channelConfigFunction ->
            channelConfigFunction(eventDispatcher)
        }
    ) as NotificationCollection

    /**
     * Tears down in order: connection and user subscriptions, caching jobs with the requested
     * cache target, the connection manager, channels, stats and command processor, then the
     * listener registrations, and closes db last after everything using it has stopped.
     */
    fun destroy(clearCache: CacheTarget) {
        connectionHandlerBroadcaster.clearAllSubscription(true)
        currentUserManager.clearAllSubscription(true)
        Logger.dev("SendbirdChatMain destroy called")
        stopLocalCachingJobs(clearCache)
        destroyCSM()
        channelManager.destroy()
        statsCollectorManager.destroy()
        commandProcessor.disconnect()
        eventDispatcher.unsubscribe(this)
        applicationStateHandler.unsubscribe(this)
        networkReceiver.unsubscribe(this)
        networkReceiver.unregisterNetworkCallback(context.applicationContext)
        db.close()
    }

    /**
     * Unsubscribing before destroy means the old manager receives no further commands. Setting
     * null makes isUsingWebSocket false and getConnectionState CLOSED.
     */
    internal fun destroyCSM() {
        Logger.d("destroy CSM: $connectionStateManager")
        connectionStateManager?.let {
            eventDispatcher.unsubscribe(it)
            it.destroy()
        }
        connectionStateManager = null
    }

    fun disconnect(
        reason: DisconnectReason = DisconnectReason.NORMAL,
        handler: DisconnectedHandler?
    ) {
        // Pending connect and authenticate tasks are cancelled before any disconnect work starts.
        connectExecutor.cancelAll(true)
        val connectionStateManager = connectionStateManager
        Logger.dev("Disconnect - connectionStateManager exists:${connectionStateManager != null}")

        if (connectionStateManager != null) {
            connectionStateManager.disconnect(reason, handler)
        } else {
            deAuthenticate(reason)
            handler?.onDisconnected()
        }
    }

    /**
     * Only the socket is closed; the manager stays, so isUsingWebSocket remains true.
     */
    fun disconnectWebSocket(handler: DisconnectedHandler?) {
        val connectionStateManager = connectionStateManager
        Logger.dev("DisconnectWebSocket - connectionStateManager exists:${connectionStateManager != null}")
        if (connectionStateManager != null) {
            connectionStateManager.disconnectWebSocket(handler)
        } else {
            handler?.onDisconnected()
        }
    }

    /**
     * Every state maps to one of three statuses, and a missing manager or missing state reads as
     * CLOSED.
     */
    fun getConnectionState(): ConnectionStatus {
        // create connection state based on the websocket connection state
        return when (connectionStateManager?.currentSocketState?.get()) {
            is LoggedInState -> ConnectionStatus.OPEN
            is ConnectingState,
            is ReconnectingState,
            -> ConnectionStatus.CONNECTING
            is InitializedState,
            is InternalDisconnectedState,
            is DisconnectedState,
            is LogoutState,
            null,
            -> ConnectionStatus.CLOSED
        }
    }

    /**
     * completionHandler is called after every command type, including those that need no work
     * here.
     */
    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        Logger.dev("onEvent() called with: command = [$command]")
        when (command) {
            is LogoutCommand -> {
                handleLogout()
            }
            is RetryCommand, IdleCommand -> {
                handleDisconnect()
            }
            is AckCommand -> {
            }
            is AuthenticationCommand -> {
                // ReconnectedCommand restarts caching jobs with no error, re-enters open channels
                // and, like every other authentication command, retries pending delivery actions.
                if (command is ReconnectedCommand) {
                    startLocalCachingJobs(null, "Re-${System.nanoTime()}")
                    OpenChannel.tryToEnterEnteredOpenChannels()
                }
                DeliveryTracker.retryPendingAction()
            }
            is LoginCommand,
            is ConnectionCommand,
            -> {
                // nothing to do
            }
        }
        completionHandler()
    }

    fun openDatabase(context: Context, handler: DatabaseCallback) {
        channelManager.openDatabase(context, handler)
    }

    fun reconnect(): Boolean {
        val connectionStateManager = connectionStateManager
        // False when no connection manager exists; otherwise the manager's reconnect(true)
        // decides.
        return connectionStateManager?.reconnect(true) ?: false
    }

    internal fun refreshNotificationCollections() {
        // Without a logged-in user nothing is dispatched.
        val currentUser = currentUserManager.currentUser
        if (currentUser == null) {
            Logger.dev("-- return refreshNotificationCollections(user not exist)")
            return
        }

        appSyncExecutor.submitIfEnabled {
            eventDispatcher.dispatch(WebSocketFlagThree(isUsingWebSocket))
        }
    }

    /**
     * Delegates directly to sessionManager; a null Future can come back from it.
     */
    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult>? = sessionManager.refreshSession(errorCode)

    fun removeAllChannelHandlers() {
        channelManager.removeAllChannelHandlers()
    }

    fun removeAllConnectionHandler() {
        connectionHandlerBroadcaster.clearAllSubscription(false)
    }

    fun removeChannelHandler(identifier: String): ChannelEventAdapter? =
        channelManager.unsubscribe(false, identifier)

    fun removeConnectionHandler(identifier: String) =
        connectionHandlerBroadcaster.unsubscribe(identifier)

    /**
     * Sets the session handler; session expiration is used only while a handler is set.
     *
     * @param sessionHandler the session handler to set.
     */
    fun setSessionHandler(sessionHandler: SessionHandler?) {
        // The flag is set before the handler is handed over, and requestSession reads it on the
        // next login.
        context.useSessionExpiration = sessionHandler != null
        sessionManager.setSessionHandler(sessionHandler)
    }

    /**
     * The defaults are 100 stats minimum, 3 hours (10800 s) minimum interval, 1000 stats per
     * request, a lower threshold of 10, and a delay range of 3 minutes (180 s).
     */
    internal fun setStatCollectorConfiguration(
        statConfigType: StatConfigType,
        minStatCount: Int = 100,
        minIntervalSec: Long = TimeUnit.HOURS.toSeconds(3L),
        maxStatCountPerRequest: Int = 1000,
        lowerThreshold: Int = 10,
        requestDelayRangeSec: Long = TimeUnit.MINUTES.toSeconds(3L)
    ) {
        statsCollectorManager.setConfiguration(statConfigType, StatConfig(minStatCount, minIntervalSec, maxStatCountPerRequest, lowerThreshold, requestDelayRangeSec))
    }

    /**
     * Called on dbExecutor after connect or authenticate and on the dispatcher thread after
     * ReconnectedCommand; it does nothing when caching is off or the user has logged out.
     */
    fun startLocalCachingJobs(connectException: SendbirdException?, connectId: String) {
        Logger.d("[$connectId] startLocalCachingJobs(), exception: $connectException, useLocalCache: ${context.useLocalCache}, isLoggedOut: ${context.isLoggedOut}")
        Logger.dev("[$connectId] startLocalCachingJobs(), exception: ${Log.getStackTraceString(connectException)}")
        if (context.useLocalCache && !context.isLoggedOut) {
            channelManager.startLocalCachingJobs(connectException, connectId)
        }
    }

    fun stopLocalCachingJobs(clearCache: CacheTarget) {
        Logger.d("stopLocalCachingJobs(), clearCache: $clearCache")
        channelManager.stopLocalCachingJobs(clearCache)
    }

    /**
     * The request queue gets this manager's reconnectIfDisconnected, replacing any earlier one,
     * and the manager is subscribed to dispatched commands. The caller must store it in
     * connectionStateManager so destroyCSM can later unsubscribe it.
     */
    private fun createConnectionStateManager(
        userId: String,
        authToken: String?,
        wsHostUrl: String?
    ): ConnectionStateManager {
        val urlPath = UrlUtils.toWsHostUrl(wsHostUrl, context.appId)
        val data = ConnectionManagerData(authToken, urlPath)
        val statsCollector = WebSocketStatCollectorImpl(statsCollectorManager)
        val csm = ConnectionStateManager(
            context,
            userId,
            eventDispatcher,
            webSocketClient,
            data,
            currentUserManager,
            statsCollector,
            this,
            connectionHandlerBroadcaster
        )
        requestQueue.setReconnectionFunction(csm::reconnectIfDisconnected)
        eventDispatcher.subscribe(csm)
        return csm
    }

    /**
     * A no-op when there is no session key, no saved key and no current user; otherwise the
     * dispatched LogoutCommand reaches onEvent and handleLogout.
     */
    private fun deAuthenticate(
        logoutReason: DisconnectReason = DisconnectReason.NORMAL
    ) {
        Logger.d(">> deAuthenticateBlocking(), reason: $logoutReason, hasSessionKey=${hasSessionKey} hasSavedSessionKey=${hasSavedSessionKey}, currentUser=${context.currentUser == null}")
        if (!hasSessionKey && !hasSavedSessionKey && context.currentUser == null) {
            return
        }

        eventDispatcher.dispatch(LogoutCommand(logoutReason), null, true)
    }

    /**
     * Reached on RetryCommand or IdleCommand; jobs stop with CacheTarget.NONE, unlike logout's
     * DB_AND_MEMORY.
     */
    private fun handleDisconnect() {
        Logger.d("handleDisconnect : ${connectionStateManager?.userId}")
        stopLocalCachingJobs(CacheTarget.NONE)
    }

    /**
     * Runs on dbExecutor in order with caching tasks. The handler gets the returned exception, or
     * null, and is not called if the task is never submitted.
     */
    fun clearCachedMessages(channelUrl: String, handler: CompletionHandler?) {
        dbExecutor.submitIfEnabled {
            val exception = channelManager.clearCachedMessages(channelUrl)
            handler?.onResult(exception)
        }
    }

}
