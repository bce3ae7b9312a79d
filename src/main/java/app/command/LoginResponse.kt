/*
 * Turns the server's LOGI reply into either a success that exposes login details or an error
 * carrying a SendbirdException. parse reads the payload as JSON, then checks the cases in order:
 * error flag, missing user_id, then building LoginSuccess.
 */
package app.command

import app.chatmain.SendbirdContext
import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import app.json.getStringOrDefault
import app.login.LoginInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger
import app.protocol.CommandType

/**
 * The private constructor means only the nested LoginSuccess and LoginError can extend this class.
 */
sealed class LoginResponse private constructor(context: SendbirdContext, payload: String) :
    CommandBase(CommandType.LOGI, payload) {

    internal class LoginSuccess(context: SendbirdContext, payload: String) :
        LoginResponse(context, payload) {

        /**
         * Built at construction, so anything LoginInfo throws escapes the constructor; parse
         * catches that and returns a LoginError.
         */
        val loginInfo = LoginInfo(context, json)

        val connectionConfig get() = loginInfo.connectionConfig

        val user get() = loginInfo.user

        val sessionKey get() = loginInfo.sessionKey

        val eKey get() = loginInfo.eKey

        val appInfo get() = loginInfo.appInfo
    }

    internal class LoginError(context: SendbirdContext, val exception: SendbirdException, payload: String) :
        LoginResponse(context, payload)

    companion object {
        fun parse(context: SendbirdContext, payload: String): LoginResponse {
            val body = try {
                // Unparseable or non-object input becomes an empty object, which has no user_id
                // and so ends as a LoginError.
                JsonParser.parseString(payload).asJsonObject
            } catch (ex: Exception) {
                JsonObject()
            }
            Logger.devt(LogTag.CONNECTION, "LOGI RECEIVED: ")
            return when {
                // The error flag is checked first, so it wins even when user_id is present; code
                // then defaults to 0.
                body.getBooleanOrDefault("error", false) -> {
                    val msg = body.getStringOrDefault("message", "")
                    val code = body.getIntOrDefault("code", 0)
                    LoginError(context, SendbirdException(msg, code), payload)
                }
                !body.has("user_id") -> {
                    val msg = "No user_id in the LOGI response"
                    Logger.devt(LogTag.CONNECTION, msg)
                    LoginError(context, SendbirdException(msg), payload)
                }
                else -> try {
                    LoginSuccess(context, payload)
                } catch (ex: Exception) {
                    LoginError(context, SendbirdException(ex), payload)
                }
            }
        }
    }
}
