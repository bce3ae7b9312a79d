/*
 * Connects to Sendbird chat as the user named by the stored phone, keeps that user's nickname
 * matched to the stored profile name, and registers or removes the device push token. Each
 * connecting path connects, retries on error, updates the nickname if it differs and then
 * registers the push token, reporting results through optional callbacks. registerUser runs a
 * reset cycle that drops all push tokens, registers the current one and disconnects, whereas
 * connectChatServer leaves the connection open.
 */
package app.bank.display

import chat.ChatManager
import chat.ChatConnectionListener
import logging.Logger
import chat.init.ConnectionStatus
import chat.init.SendbirdChat
import app.callback.ConnectionStatusHandler
import params.UserUpdateParams
import app.ui.printStackTraceErr
import com.google.firebase.messaging.FirebaseMessaging
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * ChatManager backed by SendbirdChat. The chat user id is always the stored phone, or an
 * empty string when no phone is stored.
 */
class SendbirdChatManager(private val preference: PreferenceStore) : ChatManager {
    /**
     * Allows up to four connect attempts: the first plus three retries counted down by
     * connectWithRetry.
     */
    override fun registerUser() {
        Logger.d("__ sendbird registerUser")
        connectWithRetry(3)
    }

    /**
     * Prefers the token argument, then the stored pushToken, and asks FirebaseMessaging for the
     * current token only when both are null. In every branch errors are logged and callback runs
     * only after a successful registration.
     */
    override fun registerFirebaseInstanceId(token: String?, callback: (() -> Unit)?) {
        val pushToken = token ?: preference.pushToken
        if (pushToken != null) {
            SendbirdChat.registerPushToken(pushToken, handler = { _, e ->
                if (e != null) {
                    Logger.e(e)
                } else {
                    callback?.invoke()
                }
            })
        } else {
            // Exceptions thrown while starting the Firebase token fetch are caught and printed, so
            // the caller gets neither an exception nor the callback.
            try {
                var registerPushTokenWithToken =
                    { token: String ->
                        SendbirdChat.registerPushToken(token) { _, e ->
                            if (e != null) {
                                Logger.e(e)
                            } else {
                                callback?.invoke()
                            }
                        }
                    }

                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener {
                        registerPushTokenWithToken(it)
                    }
                    .addOnFailureListener {
                        Logger.e(it)
                    }
            } catch (e: Exception) {
                e.printStackTraceErr()
            }
        }
    }

    override fun connectChatServer(
        retry: Int,
        success: (() -> Unit)?,
        fail: (() -> Unit)?
    ) {
        // An open connection counts as success at once; the push token is still re-registered
        // without waiting for the result.
        if (SendbirdChat.getConnectionState() == ConnectionStatus.OPEN) {
            registerFirebaseInstanceId(null)
            success?.invoke()
        } else {
            SendbirdChat.connect(
                userId = phoneOrEmpty
            ) { user, e ->

                if (e != null) {
                    // retry counts upwards to 3. Starting from 0, attempts run with retry 0, 1, 2
                    // and 3, so four failed connects end in fail and a log of the last error.
                    if (retry < 3) {
                        connectChatServer(retry + 1, success, fail)
                        return@connect
                    } else {
                        fail?.invoke()
                        Logger.e(e)
                        return@connect
                    }
                }
                // The nickname update is fire-and-forget; success below runs without waiting for
                // it or for the push registration.
                user?.let {
                    if (it.nickname != nickname.value) {
                        val params = UserUpdateParams().apply {
                            this.nickname = this@SendbirdChatManager.nickname.value
                        }
                        SendbirdChat.updateCurrentUserInfo(params) { e ->
                            e?.let {
                                Logger.e(it)
                            }
                        }
                    }
                }
                registerFirebaseInstanceId(null, null)
                success?.invoke()
            }
        }
    }

    override fun disconnectChatServer(callback: (() -> Unit)?) {
        SendbirdChat.disconnect {
            callback?.invoke()
        }
    }

    /**
     * Callers get an immediate onConnected(false) when the connection is already open, and after a
     * connect attempt when it is closed, even if that attempt failed. In any other state they only
     * hear from the wrapper on a later reconnect.
     */
    override fun addConnectionManagementHandler(handlerId: String, handler: ChatConnectionListener?) {
        SendbirdChat.addConnectionHandler(handlerId, ChatConnectionHandler(handler))
        if (SendbirdChat.getConnectionState() == ConnectionStatus.OPEN) {
            handler?.onConnected(false)
        } else if (SendbirdChat.getConnectionState() == ConnectionStatus.CLOSED) {
            SendbirdChat.connect(
                userId = phoneOrEmpty,
            ) { _, e ->
                if (e != null) {
                    Logger.e(e)
                }
                handler?.onConnected(false)
            }
        }
    }

    override fun removeConnectionManagementHandler(handlerId: String) {
        SendbirdChat.removeConnectionHandler(handlerId)
    }

    override fun getChatUser(
        failHandler: (() -> Unit)?,
        handler: (String) -> Unit
    ) {
        // An existing current user answers synchronously. Otherwise a connect is made, and
        // failHandler runs only if that connect succeeds yet no current user is set. Because fail
        // is null, a failed connect calls neither handler.
        val sendbirdChatUserId = SendbirdChat.getCurrentUser()?.userId
        if (sendbirdChatUserId == null) {
            connectChatServer(
                success = {
                    SendbirdChat.getCurrentUser()?.let {
                        handler.invoke(it.userId)
                    } ?: kotlin.run {
                        failHandler?.invoke()
                    }
                },
                fail = null,
            )
        } else {
            handler.invoke(sendbirdChatUserId)
        }
    }

    override fun unregisterPushToken(token: String?) {
        // A null token does nothing. The connect result is not checked: the unregister runs either
        // way, its error is logged at debug level, and the connection is then closed.
        token?.let {
            SendbirdChat.connect(
                userId = phoneOrEmpty,
            ) { user, e ->
                SendbirdChat.unregisterPushToken(it) { e ->
                    e?.let {
                        Logger.d(it)
                    }
                    disconnectChatServer()
                }
            }
        }
    }

    private fun connectWithRetry(retryCount: Int) {
        // An open connection is closed first and the method re-entered, so the steps below run on
        // a newly made connection.
        if (SendbirdChat.getConnectionState() == ConnectionStatus.OPEN) {
            disconnectChatServer {
                connectWithRetry(retryCount)
            }
        } else {
            SendbirdChat.connect(
                userId = phoneOrEmpty
            ) { user, e ->
                if (e != null) {
                    // retryCount counts down: registerUser's 3 gives attempts with 3, 2, 1 and 0,
                    // and only a failure at 0 is logged.
                    if (retryCount > 0) {
                        connectWithRetry(retryCount - 1)
                    } else {
                        Logger.e("__ sendbird : $e")
                    }
                    return@connect
                }
                user?.let {
                    if (it.nickname != nickname.value) {
                        val params = UserUpdateParams().apply {
                            this.nickname = this@SendbirdChatManager.nickname.value
                        }
                        SendbirdChat.updateCurrentUserInfo(params) { e ->
                            e?.let {
                                Logger.e("__ sendbird : $it")
                            }
                        }
                    }
                }
                // All push tokens for this user are removed, and the current token is registered
                // whether or not that removal failed. The disconnect runs only if registration
                // succeeds, because registerFirebaseInstanceId invokes its callback only on
                // success.
                SendbirdChat.unregisterPushTokenAll { e2 ->
                    e2?.let {
                        Logger.e("__ sendbird : $it")
                    }
                    registerFirebaseInstanceId {
                        disconnectChatServer()
                    }
                }
            }
        }
    }

    /**
     * Reports a reconnect success as onConnected(true), setting it apart from the
     * onConnected(false) calls in addConnectionManagementHandler; all other status events are
     * ignored.
     */
    private class ChatConnectionHandler(private val handler: ChatConnectionListener?) : ConnectionStatusHandler {
        override fun onReconnectFailed() = Unit
        override fun onReconnectStarted() = Unit
        override fun onConnected(userId: String) = Unit
        override fun onDisconnected(userId: String) = Unit

        override fun onReconnectSucceeded() {
            handler?.onConnected(true)
        }
    }

    private val phoneOrEmpty
        get() = preference.phone ?: ""

    // Nickname is cut to the first 80 UTF-8 bytes
    private val nickname = lazy {
        val username = when (RegionConfiguration.fromCode(preference.region)) {
            RegionConfiguration.HONGKONG -> preference.firstName
            else -> preference.userName
        }
        Logger.i("__ sendbird username: $username")
        (username?.toByteArray(Charsets.UTF_8))
            .takeIf { it != null && it.size > 80 }
            ?.let { String(it, 0, 80, Charsets.UTF_8) }
            ?: username
            ?: "UserName"
    }

    companion object
}
