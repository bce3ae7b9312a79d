/*
 * Runs session refresh jobs: submitRefreshTask queues a RefreshTask holding the server's
 * expiration code and the request time, and each task's call turns refreshSession into a
 * SessionRefreshResult. Depending on the code, a task first asks the SessionHandler for a new auth
 * token and blocks until its callback answers. It then gets a new session key by the LOGI command
 * or the session API. Tasks share authToken, the handler and lastRefreshedTs, so a request older
 * than the last successful refresh returns at once. destroy clears the handler before cancelling
 * and shutting down the executor.
 */
package app.session

import app.callback.SessionTokenRequester
import app.chatmain.SendbirdContext
import app.command.CommandBase
import app.command.LoginCommand
import app.command.LoginResponse
import app.errors.ErrorCodes
import app.json.Response
import app.json.ThreadPools
import app.json.TimeoutLock
import app.json.getAsStringList
import app.json.getStringOrNull
import app.json.shutdownAndAwait
import app.json.shutdownNowAndAwait
import app.json.submitIfEnabled
import logging.Logger
import app.session2.SessionHandler
import cache.ProductType
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.utils.TimeoutException
import session.SessionRequest
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong

/**
 * Upper bound on passes of the refreshSession loop; each pass may fetch a token and then try one
 * key refresh.
 */
private const val MAX_SESSION_RETRY_COUNT_WS = 3
private const val SESSION_KEY_EXPIRED = 400309
private const val SESSION_TOKEN_EXPIRED = 400302
private const val USER_IS_DEACTIVATED = 400300
private const val USER_NOT_FOUND = 400301

/**
 * authToken is replaced once the handler supplies a new token, so later tasks reuse it;
 * sessionRefresherHandler is nulled by destroy; expiringSession goes unchanged into both LOGI and
 * API key requests.
 */
internal class SessionRefresher(private val context: SendbirdContext,
                       private var authToken: String? = null,
                       private val expiringSession: Boolean,
                       private var sessionRefresherHandler: SessionHandler?) : SessionRefresherApi {


    private val executor = ThreadPools.newCancelableSingleThreadExecutor("sr_stq")

    /**
     * Wall-clock millis of the last successful key refresh, shared by all tasks; starting at 0, a
     * first request with any non-negative requestTs is not treated as already refreshed.
     */
    private val lastRefreshedTs = AtomicLong(0L)

    override fun destroy(interruptRunning: Boolean) {
        Logger.d("destroy session refresher($interruptRunning)")
        // Clearing the handler first means a still-running task skips
        // onRefreshSessionTaskFinished, gets no true from onNewSession, and refreshByApi throws
        // its 'destroyed' error.
        sessionRefresherHandler = null

        // Remove all queued jobs, and interrupt the running job if requested.
        executor.cancelAll(interruptRunning)

        if (interruptRunning) {
            executor.shutdownNowAndAwait()
        } else {
            executor.shutdownAndAwait()
        }
    }

    /**
     * Synchronized so concurrent callers submit one at a time; submitIfEnabled can yield null
     * instead of a Future, which callers must handle.
     */
    @Synchronized
    override fun submitRefreshTask(
        code: Int,
        requestTs: Long
    ): Future<SessionRefreshResult>? {
        Logger.d("submitRefreshTask. code: $code, requestTs: $requestTs")
        return executor.submitIfEnabled(RefreshTask(code, requestTs))
    }

    /**
     * expirationCode is mutable task state: it starts as the server's code and is rewritten as
     * tokens arrive, key requests fail or the refresh succeeds, steering each loop pass.
     */
    inner class RefreshTask(private var expirationCode: Int, private val requestTs: Long) : Callable<SessionRefreshResult> {

        /**
         * Blocks until the handler answers through the SessionTokenRequester callback or the wait
         * of sessionTokenRefreshTimeoutSec ends; the callback writes success and token, which are
         * read only after await returns.
         */
        private fun requestNewToken(): String? {
            val v = TimeoutLock("au-ft", context.options.sessionTokenRefreshTimeoutSec)
            var success = false
            var token: String? = null
            Logger.d("request for new token")
            sessionRefresherHandler?.fetchNewToken(object: SessionTokenRequester {
                override fun onFail() {
                    Logger.d("Failed to retrieve session token")
                    success = false
                    v.release()
                }

                override fun onSuccess(newToken: String) {
                    Logger.d("Session token retrieved")
                    Logger.internalLog("new session token received")
                    success = true
                    token = newToken
                    v.release()
                }
            })

            // A timeout maps to code 800500 and any other failure of the wait to
            // ERR_SESSION_KEY_REFRESH_FAILED; the lock is shut down in every case.
            try {
                Logger.d("waiting for new token")
                v.await()
            } catch (e: TimeoutException) {
                throw SendbirdException("Timeout on getting new token.", 800500)
            } catch (e: Exception) {
                throw SendbirdException("Interrupted on getting new token.", ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED)
            } finally {
               v.shutdown()
            }
            Logger.d("fetch token success : $success")
            Logger.internalLog("token : ${if (token == null) "null" else "<redacted>"}")
            if (!success) {
                throw SendbirdException("Failed to get access token.", 800500)
            }

            return token
        }

        private val isKeyExpired: Boolean
            get() = expirationCode == SESSION_KEY_EXPIRED

        private val isTokenExpired: Boolean
            get() = expirationCode == SESSION_TOKEN_EXPIRED

        private val isSessionExpired: Boolean
            get() = isKeyExpired || isTokenExpired

        private fun refreshSession(): SessionRefreshResult {
            // Revocation is checked first, so a revoked code returns SessionRevoked even if a
            // refresh already happened; USER_IS_DEACTIVATED and USER_NOT_FOUND only change the
            // message.
            if (SendbirdException.isTokenRevokeError(expirationCode)) {
                Logger.d("Revoked error code. $expirationCode")

                return SessionRevoked(SendbirdException(when (expirationCode) {
                    USER_IS_DEACTIVATED -> "User has been deactivated"
                    USER_NOT_FOUND -> "User is not found"
                    else -> "Session token has been revoked"
                }, expirationCode))
            } else if (requestTs < lastRefreshedTs.get()) {
                Logger.d("already refreshed.")
                // The session was already refreshed after this request was made.
                return SessionRefreshed(firstRefresh = false)
            } else if (authToken.isNullOrEmpty()) {
                Logger.d("guest login.")
                expirationCode = SESSION_KEY_EXPIRED
            }

            var retryCount = 0
            var tokenFetched = false
            // retryCount++ tests the old value, so passes run with retryCount 1, 2 and 3.
            while (retryCount++ < MAX_SESSION_RETRY_COUNT_WS) {
                Logger.d("retryCount : $retryCount,  tokenExpired : $isTokenExpired, keyExpired : $isKeyExpired")
                // A fetched token is stored and the code becomes SESSION_KEY_EXPIRED, so this same
                // pass goes on to the key refresh with it; tokenFetched records that a fresh token
                // was used.
                if (isTokenExpired) {
                    try {
                        requestNewToken()?.let {
                            authToken = it
                            expirationCode = SESSION_KEY_EXPIRED
                            tokenFetched = true
                            Logger.i("token refresh done")
                        } ?: run {
                            // The app gave no new token; do not retry.
                            Logger.i("App declined to refresh the session")
                            return SessionRevoked(SendbirdException("App declined to refresh the session", 800500))
                        }
                    } catch (exception: SendbirdException) {
                        // A token fetch failure, timeouts included, ends the task at once without
                        // using the remaining passes.
                        Logger.d("fetch token exception: $exception")
                        return SessionRefreshError(exception)
                    }
                }

                // Codes that are neither key- nor token-expired skip the key refresh on every
                // pass.
                if (!isKeyExpired) {
                    continue
                }

                try {
                    val actualKeyInfo = refreshSessionKey()
                    Logger.d("refresh done: $actualKeyInfo")
                    // A missing key, or a handler that is null or does not return true from
                    // onNewSession, ends the task with an error rather than retrying.
                    if (actualKeyInfo == null || sessionRefresherHandler?.onNewSession(actualKeyInfo) != true) {
                        val errMsg = "Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)"
                        Logger.d(errMsg)
                        return SessionRefreshError(SendbirdException(errMsg, ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED))
                    }
                    // markRefreshed zeroes expirationCode, so the max-retry check after the loop
                    // does not fire even when this break happens on pass 3.
                    markRefreshed()
                    break
                } catch (e: SendbirdException) {
                    Logger.dev("refresh exception: $e")
                    // The server's expiration code replaces the current one, so a token-expired
                    // reply makes the next pass fetch a token first.
                    if (SendbirdException.isSessionExpirationError(e.code)) {
                        expirationCode = e.code

                        // Example: pass 1 fetches a token, then the key request is answered with
                        // SESSION_TOKEN_EXPIRED; that fresh token was rejected, so another pass
                        // would not help.
                        if (tokenFetched && isTokenExpired) {
                            val errMsg = "Invalid token passed on from SessionHandler.onSessionTokenRequired()."
                            Logger.d(errMsg)
                            return SessionRefreshError(SendbirdException(errMsg, ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED))
                        }
                        // continue (= retry)
                        continue
                    } else if (SendbirdException.isTokenRevokeError(e.code)) {
                        val errMsg = "Invalid token passed on from SessionHandler.onSessionTokenRequired()."
                        Logger.d(errMsg)
                        return SessionRevoked(e)
                    } else {
                        // continue (= retry)
                        continue
                    }
                }
            }

            // when retried more than allowed
            if (retryCount >= MAX_SESSION_RETRY_COUNT_WS && isSessionExpired) {
                val errMsg = "Max retry for updating session key has exceeded."
                Logger.d(errMsg)
                return SessionRefreshError(SendbirdException(errMsg, ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED))
            }

            return SessionRefreshed(firstRefresh = true)
        }

        /**
         * Requests a new key over the session API on the calling thread, sending the current
         * authToken and the handler's serviceList; any non-Sendbird exception is rewrapped with
         * ERR_SESSION_KEY_REFRESH_FAILED.
         */
        private fun refreshByApi(): SessionKeyInfo? {
            return try {
                Logger.d("refreshing by api")
                val user = context.currentUser ?: throw SendbirdConnectionRequiredException("currentUser is not set when trying to refresh the session.")
                val serviceList = sessionRefresherHandler?.serviceList ?: throw SendbirdException("Session refresher has been destroyed.(user logged out)", ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED)
                val sessionRequest = SessionRequest(context.appId, authToken, serviceList, expiringSession, user)
                val response = context.requestQueue.sendOnCurrentThread(sessionRequest)
                when (response) {
                    is Response.Success -> {
                        Logger.d("refresh sessionKey by API succeeded")
                        Logger.internalLog("refresh sessionKey by API succeeded")
                        val jsonObject: JsonObject = response.value.asJsonObject
                        // A success body without a key yields null, which refreshSession treats as
                        // a failed refresh.
                        val key = jsonObject.getStringOrNull("key") ?: return null
                        val servicesStr = jsonObject.getAsStringList("services", emptyList())
                        val array = arrayListOf<ProductType>()
                        servicesStr.forEach {
                            ProductType.from(it)?.let { pt -> array.add(pt) }
                        }

                        return SessionKeyInfo(key, array)
                    }
                    is Response.Failure -> {
                        Logger.d("refresh sessionKey by API failed : $response")
                        // A SendbirdException from the failure keeps its code, so refreshSession
                        // can classify it as expiry or revocation.
                        throw response.e
                    }
                }
            } catch (e: Exception) {
                throw if (e !is SendbirdException) SendbirdException(e.message, ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED) else e
            }
        }

        /**
         * Sends a LOGI command through the request queue and blocks up to wsResponseTimeoutSec;
         * logiResponse is written in the callback and read only after the wait.
         */
        private fun refreshByLogi(): SessionKeyInfo? {
            val command = LoginCommand(authToken, expiringSession)
            Logger.d("logiCommand : $command")
            var logiResponse: CommandBase? = null
            val timeoutLock = TimeoutLock("sr-rskbl", context.options.wsResponseTimeoutSec)
            context.requestQueue.send(true, command) { response ->
                if (response is Response.Success) {
                    logiResponse = response.value
                }
                timeoutLock.release()
            }
            try {
                timeoutLock.await()
            } catch (e: TimeoutException) {
                throw SendbirdException("Timed out on receiving new session key.", ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED)
            } catch (e: InterruptedException) {
                throw SendbirdException("Interrupted on receiving new session key.", ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED)
            } finally {
                timeoutLock.shutdown()
            }
            Logger.d("logiResponse : $logiResponse")
            when (val response = logiResponse as? LoginResponse) {
                is LoginResponse.LoginSuccess -> {
                    val loginInfo = response.loginInfo
                    val key = loginInfo.newKey ?: return null
                    val services = loginInfo.services.toList()
                    return SessionKeyInfo(key, services)
                }
                is LoginResponse.LoginError -> {
                    val exception = response.exception
                    Logger.d("received error in LOGI response. $exception")
                    throw exception
                }
                else -> {
                    throw SendbirdException("Didn't receive any response on session key.", ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED)
                }
            }
        }

        private fun markRefreshed() {
            // Zeroing the code clears isSessionExpired; the timestamp lets queued tasks stamped
            // before now return early.
            expirationCode = 0
            // Cache lastRefreshedTs for comparing current request ts.
            lastRefreshedTs.set(System.currentTimeMillis())
            Logger.i("refreshed on : ${lastRefreshedTs.get()}")
        }

        /**
         * 1. Try update by LOGI if connected
         * 2. if failed with a session related error, rethrow it
         * 3. if failed otherwise, or not connected, refresh the key by using API
         */
        private fun refreshSessionKey(): SessionKeyInfo? {
            val connected = context.isWebSocketConnected().get()
            Logger.d("connected : $connected")
            return if (connected) {
                try {
                    refreshByLogi()
                } catch (e: SendbirdException) {
                    // check err code
                    if (SendbirdException.isSessionRelatedError(e.code)) {
                        throw e
                    }

                    Logger.d("refreshed by LOGI exception : ${Logger.getStackTraceString(e)}")
                    refreshByApi()
                }
            } else {
                refreshByApi()
            }
        }

        /**
         * Runs on the executor; the result is passed to the handler unless destroy has cleared it,
         * and the same result completes the Future.
         */
        override fun call(): SessionRefreshResult {
            Logger.d("update job start")
            val result = refreshSession()
            Logger.d("refresh session result: $result, queued count: ${executor.count()}")
            sessionRefresherHandler?.onRefreshSessionTaskFinished(result)
            return result
        }
    }

    override fun toString(): String {
        return "SessionRefresher(hasAuthToken=${!authToken.isNullOrEmpty()}, expiringSession=$expiringSession, lastRefreshedTs=$lastRefreshedTs)"
    }

}
