package app.login

import app.json.getLongOrNull
import app.chatmain.SendbirdContext
import app.connection.ConnectionConfig
import app.json.getAsStringListOrNull
import app.json.getStringOrNull
import app.user.User
import cache.ProductType
import chat.init.AppInfo
import com.google.gson.JsonObject

/**
 * What a successful login gives, on the socket (LOGI) or from the REST authentication: the user,
 * the session key, the services it covers, the connection settings and the application's info.
 */
class LoginInfo(context: SendbirdContext, val json: JsonObject) {
    val user: User = User(context, json)
    val sessionKey: String? = json.getStringOrNull("key")

    /** A key issued in place of the one the login used, when the server gives one. */
    val newKey: String? = json.getStringOrNull("new_key")
    val eKey: String? = json.getStringOrNull("ekey")
    val services: List<ProductType> = json.getAsStringListOrNull("services")
        ?.mapNotNull { ProductType.from(it) } ?: listOf(ProductType.Chat)
    val connectionConfig: ConnectionConfig = ConnectionConfig(json)
    val appInfo: AppInfo = AppInfo(json)

    /** When the server last dropped this user's device tokens; 0 when it never did. */
    val deviceTokenLastDeletedAt: Long = json.getLongOrNull("device_token_last_deleted_at") ?: 0L

    override fun toString(): String = "LoginInfo(user=$user, services=$services)"
}
