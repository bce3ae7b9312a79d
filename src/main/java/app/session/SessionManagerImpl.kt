/*
 * Drives the session lifecycle from incoming commands. A login builds a Session from the cache
 * plus a SessionRefresher, authentication stores the server's key, logout clears memory and
 * storage, and expiry submits a refresh. The refresher reports back through onNewSession and
 * onRefreshSessionTaskFinished. Outcomes go to the internal listener directly and to the app's
 * handler through ThreadUtils. Authentication and refresh have an effect only after a LoginCommand
 * has created a session.
 */
package app.session

import app.protocol.Command
import app.callback.SessionHandler
import app.callback.SessionTokenRequester
import app.chatmain.SendbirdContext
import app.command.SessionExpiryCommand
import app.command.internal.AckCommand
import app.command.internal.AuthenticationCommand
import app.command.internal.ConnectionCommand
import app.command.internal.IdleCommand
import app.command.internal.LoginCommand
import app.command.internal.LogoutCommand
import app.command.internal.RetryCommand
import app.connection.DisconnectReason
import app.event.EventListener
import app.json.ThreadUtils
import app.session2.SessionListener
import app.session2.SessionHandler as SessionTokenProvider
import cache.ProductType
import logging.Logger
import java.util.concurrent.Future

internal class SessionManagerImpl(private val context: SendbirdContext) : SessionManager, EventListener,
    SessionTokenProvider {

    override var session: Session? = null

    private var refresher: SessionRefresherApi? = null
    private var sessionHandler: SessionHandler? = null
    var internalSessionHandler: SessionListener? = null
    /**
     * This checks only that ciphertext exists, so it can be true even when decryption for the
     * current user would fail.
     */
    override val hasSavedSessionKey: Boolean get() = prefs.savedKey() != null

    private val prefs by lazy { SessionKeyPrefs(context.applicationContext) }

    override val serviceList: List<ProductType> get() = session?.getServices() ?: emptyList()

    override val sessionKey: String?
        get() = session?.getSessionKey()

    override fun fetchNewToken(sessionTokenRequester: SessionTokenRequester) {
        Logger.d("fetchNewToken")
        ThreadUtils.runOnThreadOption(sessionHandler) { handler ->
            handler.onSessionTokenRequired(sessionTokenRequester)
        }
    }

    /**
     * A Feed-only session, or no session at all, gives false.
     */
    override val useWebSocket: Boolean
        get() = serviceList.contains(ProductType.Chat)

    override val isFeedSession: Boolean
        get() = super<SessionManager>.isFeedSession

    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        Logger.dev("onEvent(command: $command)")

        when (command) {
            is AuthenticationCommand -> {
                Logger.dev("AuthenticationCommand ${command::class.java}")
                Logger.d("_____ connected session=${session != null}")
                val sessionKey = command.sessionKey
                // Nothing happens when no login has created a session. setSessionKey may still
                // refuse the key by weight.
                if (sessionKey != null) session?.setSessionKey(SessionKeyInfo(sessionKey, command.services))
            }

            is LoginCommand -> createSession(command)
            is LogoutCommand -> logoutSession(command.reason)
            // These commands leave the session unchanged.
            is AckCommand -> {}
            is ConnectionCommand, IdleCommand -> {}
            is RetryCommand -> {}
            is SessionExpiryCommand -> refreshSession(command.reason)
        }
        // Runs after every command, including those that change nothing.
        completionHandler()
    }

    @Synchronized
    private fun clearSession(interruptRefresher: Boolean) {
        Logger.d("clearSession(interruptRefresher=$interruptRefresher)")
        session = null
        refresher?.destroy(interruptRefresher)
        refresher = null
    }

    @Synchronized
    private fun createSession(command: LoginCommand) {
        Logger.d("createNewSession: ${command.userId}")
        // The previous refresher is interrupted and dropped before the new one is built, so only
        // one refresher is ever live.
        clearSession(true)
        session = Session.loadFromCache(command.userId, prefs)
        refresher = SessionRefresher(
            context = context,
            authToken = command.authToken,
            expiringSession = sessionHandler != null,
            sessionRefresherHandler = this,
        )
    }

    private fun logoutSession(reason: DisconnectReason) {
        Logger.d(">> SessionManagerImpl::logoutSession($reason)")
        // For a revoked token the refresher is destroyed without interruption. Stored preferences
        // are cleared for every reason.
        clearSession(reason != DisconnectReason.SESSION_TOKEN_REVOKED)
        prefs.clearAll()
    }

    override fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean {
        // Returns false when there is no session, so a refreshed key is not kept without a
        // logged-in user.
        return session?.setSessionKey(sessionKeyInfo) ?: false
    }

    override fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult) {
        Logger.d("onUpdateSessionTaskFinished: $refreshResult")

        when (refreshResult) {
            is SessionRefreshError -> {
                internalSessionHandler?.onSessionError(refreshResult.error)
                ThreadUtils.runOnThreadOption(sessionHandler) { handler ->
                    handler.onSessionError(refreshResult.error)
                }
            }
            is SessionRevoked -> {
                internalSessionHandler?.onSessionClosed {
                    // The app handler is told of the closure only when the internal listener
                    // invokes this callback.
                    notifySessionClosed()
                }
            }
            is SessionRefreshed -> {
                // Only the first successful refresh notifies listeners. Later refreshes pass
                // silently.
                if (refreshResult.firstRefresh) {
                    internalSessionHandler?.onSessionRefreshed()
                    ThreadUtils.runOnThreadOption(sessionHandler) { handler ->
                        handler.onSessionRefreshed()
                    }
                }
            }
        }
    }

    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult>? {
        Logger.dev("refreshSession: $errorCode, session null: ${session == null}.")
        // Returns null when no login has created a refresher.
        return refresher?.submitRefreshTask(errorCode, System.currentTimeMillis())
    }

    override fun setSessionHandler(sessionHandler: SessionHandler?) {
        this.sessionHandler = sessionHandler
    }

    private fun notifySessionClosed() {
        ThreadUtils.runOnThreadOption(sessionHandler) { handler ->
            handler.onSessionClosed()
        }
    }
}
