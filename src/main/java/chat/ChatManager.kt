package chat

/**
 * The app's chat connection: connects the signed-in driver to the chat server, registers the push
 * token there, and tells listeners when the connection is back. SendbirdChatManager implements it.
 */
interface ChatManager {
    fun registerUser()

    fun registerFirebaseInstanceId(token: String? = null, callback: (() -> Unit)? = null)

    fun connectChatServer(retry: Int = 0, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null)

    fun disconnectChatServer(callback: (() -> Unit)? = null)

    fun addConnectionManagementHandler(handlerId: String, handler: ChatConnectionListener?)

    fun removeConnectionManagementHandler(handlerId: String)

    fun getChatUser(failHandler: (() -> Unit)?, handler: (String) -> Unit)

    fun unregisterPushToken(token: String?)
}
