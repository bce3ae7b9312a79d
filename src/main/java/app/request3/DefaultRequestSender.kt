/*
 * Sends API requests and websocket commands through a socket event handler, running API work on a
 * five-thread pool and commands one at a time on a single thread. Two CommandQueue gates decide
 * when work may go ahead: onEvent opens or closes them as authentication, login, connection,
 * retry, idle, ack and logout commands arrive, and both send paths wait on or check them. Request
 * ids of API calls are kept in a set that isApiRequestedRequestId reads and that failures and
 * logout clear. Failed commands may fall back to an API handler, and session errors on API calls
 * trigger a session refresh and a retry.
 */
package app.request3

import app.chatmain.SendbirdContext
import app.chatmain.SessionBase
import app.command.BaseSendCommand
import app.command.CommandBase
import app.json.PerformanceTracker
import app.json.Response
import app.json.ThreadPools
import app.json.submitIfEnabled
import app.session.SessionRefreshError
import app.session.SessionRefreshResult
import app.session.SessionRefreshed
import app.session.SessionRevoked
import apiclient.ResultCallback
import apiclient.SocketEventHandler
import apiclient.HttpClientType
import app.message2.AutoResender
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future
import app.command.internal.IdleCommand
import logging.Logger
import app.event.EventListener
import app.network.ApiRequest
import app.protocol.Command
import app.apirequest.ApiCommand
import app.command.internal.AckCommand
import app.command.internal.AuthenticationCommand
import app.command.internal.AuthSuccessCommand
import app.command.internal.ConnectionCommand
import app.command.internal.LoginCommand
import app.command.internal.LogoutCommand
import app.command.internal.ReconnectedCommand
import app.command.internal.RetryCommand
import app.command.internal.LogiEventConnectingCommand
import app.errors.ErrorCodes

internal class DefaultRequestSender(
    private val context: SendbirdContext,
    private val commandRouter: SocketEventHandler,
    private val sessionInterface: SessionBase,
    private val wsCommandQueue: CommandQueue = CommandQueue(context),
    private val apiCommandQueue: CommandQueue = CommandQueue(context)
) : RequestSender, EventListener {
    private val apiTaskExecutor = ThreadPools.newFixedThreadPool(5, "rq-at")
    /**
     * A single thread makes websocket sends run in submission order, and a lazy command waiting
     * for the queue holds up every command behind it.
     */
    private val wsTaskExecutor = ThreadPools.newSingleThreadExecutor("rq-wt")
    /**
     * Read by isApiRequestedRequestId from any thread while pool threads add and remove ids.
     */
    private val requestIds = CopyOnWriteArraySet<String>()

    /**
     * When true, lazy commands are handled like non-lazy ones and fail at once if the websocket
     * queue is not live. ConnectionCommand sets it and the authentication, retry, idle, logout and
     * ack events reset it to false.
     */
    private var lazyCallNotAllowed = false
    private var reconnectFunction: (() -> Unit)? = null

    init { PerformanceTracker.add("rq1")
        // The API queue starts live, so requests that wait for a connection do not block before a
        // LoginCommand closes it.
        apiCommandQueue.setLive(true)

        PerformanceTracker.add("rq2")
    }

    private fun trackRequestId(requestId: String) =
        requestIds.add(requestId).also { Logger.dev("add requestId: %s", requestId) }

    override fun isApiRequestedRequestId(requestId: String) = requestId in requestIds

    private fun untrackRequestId(requestId: String) =
        requestIds.remove(requestId).also { Logger.dev("remove requestId: %s", requestId) }

    /**
     * Calls the reconnect function only when websocket use is on, a session key exists and the
     * context is active; with no function set it does nothing.
     */
    private fun reconnectIfDisconnected2() {
        Logger.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=" + sessionInterface.useWebSocket);
        if (!sessionInterface.useWebSocket) return
        if (sessionInterface.hasSessionKey && context.isActive) {
            reconnectFunction?.invoke()
        }
    }

    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        if (command is AuthenticationCommand) {
            // Only connecting and reconnected events open the websocket queue; every
            // authentication event opens the API queue.
            if (command is LogiEventConnectingCommand || command is ReconnectedCommand) {
                wsCommandQueue.setLive(true)
            }
            apiCommandQueue.setLive(true)
            lazyCallNotAllowed = false

            // On connecting or auth success it issues an ApiCommand for the default HTTP client,
            // plus one for back sync when the local cache is in use.
            if (command is LogiEventConnectingCommand || command is AuthSuccessCommand) {
                send(ApiCommand(HttpClientType.DEFAULT))
                if (context.useLocalCache) send(ApiCommand(HttpClientType.BACK_SYNC))
            }
        } else if (command is RetryCommand || command == IdleCommand || command is LogoutCommand || command is AckCommand) {
            wsCommandQueue.setLive(true)
            apiCommandQueue.setLive(true)
            lazyCallNotAllowed = false

            // setLive(true) above has already flushed the websocket queue, so this flush only
            // releases latches registered since then.
            if (command is LogoutCommand) {
                requestIds.clear()
                wsCommandQueue.flush()
                commandRouter.disconnect()
            }
        } else if (command is LoginCommand) {
            // Closes only the API queue, so requests with waitUntilConnected block until a later
            // event reopens it or the timeout passes.
            apiCommandQueue.setLive(false)
        } else if (command is ConnectionCommand) {
            apiCommandQueue.setLive(true)
            lazyCallNotAllowed = command.lazyCallNotAllowed
            commandRouter.evictAllConnections()
        }
        // Called for every command, including ones that match no branch.
        completionHandler()
    }

    override fun send(request: ApiRequest, requestId: String?): Future<Response<JsonObject>> {
        Logger.dev("send(request: $request). requestId: $requestId")
        reconnectIfDisconnected2()

        // The id is tracked before the request runs so isApiRequestedRequestId reports it while
        // the call is in flight. On success it stays in the set; failures and logout remove it.
        if (requestId != null) trackRequestId(requestId)

        return apiTaskExecutor.submit(Callable {
            val response = sendApiRequest(request)
            if (response is Response.Success) {
                // Gson's asJsonObject throws if the body is not a JSON object, which makes the
                // Future fail.
                Response.Success(response.value.asJsonObject)
            } else if (response is Response.Failure) {
                if (requestId != null) untrackRequestId(requestId)
                response
            } else response
        })
    }

    /**
     * Runs on the caller's thread with no reconnect attempt and no request id tracking, and blocks
     * there if the request waits for the API queue.
     */
    override fun sendOnCurrentThread(request: ApiRequest) = sendApiRequest(request)

    override fun setReconnectionFunction(reconnect: () -> Unit) {
        reconnectFunction = reconnect
    }

    override fun send(request: ApiRequest, requestId: String?, requestHandler: ResultCallback<JsonObject>?) {
        Logger.dev("Request: ${request.url} (request: $request). requestId: $requestId")
        reconnectIfDisconnected2()

        if (requestId != null) trackRequestId(requestId)

        submitIfEnabled(apiTaskExecutor) {
            val response = sendApiRequest(request)
            if (response is Response.Success) {
                requestHandler?.onResult(Response.Success(response.value.asJsonObject))
            } else {
                if (requestId != null) untrackRequestId(requestId)
                requestHandler?.onResult(response)
            }
        }
    }

    override fun send(lazy: Boolean, command: BaseSendCommand, responseHandler: ResultCallback<CommandBase>?) {
        Logger.dev("Send: ${command.commandType}${command.payload} (lazy: $lazy)")

        wsTaskExecutor.execute {
            // True only for a lazy command while lazy calls are allowed. For example, lazy=true
            // with lazyCallNotAllowed=false waits for the queue, but lazy=true with
            // lazyCallNotAllowed=true fails at once when the queue is not live.
            val shouldIgnoreUninitialized = !lazyCallNotAllowed && lazy
            // This early failure skips the fallback path, and with no handler the command is
            // dropped without notice.
            if (!shouldIgnoreUninitialized && !wsCommandQueue.isLive) {
                if (responseHandler != null) {
                    val e = SendbirdConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.")
                    Logger.w(e.message)
                    responseHandler.onResult(Response.Failure(e))
                }
                return@execute
            }

            // Returns at once when the flag is false, because this line is only reached then with
            // the queue already live.
            wsCommandQueue.awaitUntilLive(shouldIgnoreUninitialized)

            // Still not live means the wait timed out, so the command gets a chance at its API
            // fallback.
            if (!wsCommandQueue.isLive) {
                val e = SendbirdConnectionRequiredException("CommandQueue is not live when trying to send a command.(" + command.payload + ")")
                sendFallback(e, command, responseHandler)
                return@execute
            }

            // A missing session key fails directly, without the fallback.
            if (command.isSessionKeyRequired && !sessionInterface.hasSessionKey) {
                if (responseHandler != null) {
                    val e = SendbirdConnectionRequiredException("Connection is not setup properly when trying to send a command.(" + command.payload + ")")
                    Logger.w(e.message)
                    responseHandler.onResult(Response.Failure(e))
                }
                return@execute
            }

            commandRouter.send(command) { response ->
                if (response is Response.Success) {
                    responseHandler?.onResult(response)
                } else if (response is Response.Failure) {
                    sendFallback(response.e, command, responseHandler)
                }
            }
        }
    }

    /**
     * Delegates to the socket event handler.
     */
    @Throws(InterruptedException::class)
    override fun cancelRequest(requestId: String) = commandRouter.cancelRequest(requestId)

    private fun sendFallback(cause: SendbirdException, reqCommand: BaseSendCommand, responseHandler: ResultCallback<CommandBase>?) {
        Logger.dev("sendFallback. command: [${reqCommand.commandType}], fallback: ${reqCommand.fallbackApiHandler}, cause: $cause")

        val fallbackApiHandler = reqCommand.fallbackApiHandler
        // Falls back only when the command has a fallback handler and the error code is one
        // AutoResender treats as resendable; otherwise the original error goes to the handler.
        if (fallbackApiHandler == null || !AutoResender.AUTO_RESENDABLE_ERROR_CODES.contains(cause.code)) {
            responseHandler?.onResult(Response.Failure(cause))
            return
        }

        // The fallback goes over the API, so its id is tracked the same way as other API requests.
        trackRequestId(reqCommand.requestId)

        submitIfEnabled(apiTaskExecutor) {
            try {
                val receivedCommand = fallbackApiHandler.runFallbackApi()
                // A reply that needs an ack but lacks a request id gets one via setMissingReqId
                // before it is handed on.
                if (receivedCommand.commandType.isAckRequired) {
                    if (receivedCommand.requestId.isNullOrEmpty()) {
                        receivedCommand.setMissingReqId()
                    }
                }
                responseHandler?.onResult(Response.Success(receivedCommand))
            } catch (e: SendbirdException) {
                Logger.d("fallback api exception: $e, e cause: ${e.cause}, cause: $cause, networkConnected: ${context.isNetworkConnected}, reqCommand: $reqCommand")
                untrackRequestId(reqCommand.requestId)

                // An IOException while offline reports the original websocket error rather than
                // the fallback's own error.
                if (e.cause is IOException && !context.isNetworkConnected) {
                    responseHandler?.onResult(Response.Failure(cause, true))
                } else {
                    responseHandler?.onResult(Response.Failure(e, true))
                }
            }
        }
    }

    private fun sendApiRequest(request: ApiRequest): Response<JsonObject> {
        Logger.d("sendApiRequest. isSessionKeyRequired: " + request.isSessionKeyRequired
                + ", hasSessionKey: " + sessionInterface.hasSessionKey)
        // A mock failure flag or an exact endpoint match fails the request before any network
        // call.
        if (context.mockAPIFailure || request.url == context.mockAPIFailureEndpoint) {
            val e = SendbirdNetworkException("Mock internet failure when sending a request. (" + request.url + ")")
            Logger.w(e.message)
            return Response.Failure(e)
        }

        // Waits on the API queue, which LoginCommand closes, only when the request asks to.
        if(request.waitUntilConnected) apiCommandQueue.awaitUntilLive(true)

        if (request.isSessionKeyRequired && !sessionInterface.hasSessionKey) {
            // Without a current session key, the request still goes ahead only if it carries a
            // Session-Key header and a saved session key exists.
            val sessionKeyInHeader = request.customHeader["Session-Key"] as String?
            if (sessionKeyInHeader == null || !sessionInterface.hasSavedSessionKey) {
                val e = SendbirdConnectionRequiredException("Can't send a request (" + request.url + ") when the user is logged out.")
                Logger.w(e.message)
                return Response.Failure(e)
            }
        }

        try {
            return Response.Success(commandRouter.send(request, sessionInterface.sessionKey))
        } catch (e: SendbirdException) {
            Logger.dev("api exception: $e")
            // Only requests that need a session key and allow auto refresh, failing with a
            // session-related code, go on to a refresh.
            if (!request.autoRefreshSession || !request.isSessionKeyRequired) return Response.Failure(e)

            if (!SendbirdException.isSessionRelatedError(e.code)) return Response.Failure(e)

            val result: SessionRefreshResult? = try {
                // Blocks this pool thread until the refresh finishes; any exception from it is
                // turned into a refresh error with ERR_SESSION_KEY_REFRESH_FAILED.
                sessionInterface.refreshSession(e.code)?.get()
            } catch (err: Exception) {
                Logger.d("handleSessionRefresh().get() error: $err")
                SessionRefreshError(SendbirdException(err, ErrorCodes.ERR_SESSION_KEY_REFRESH_FAILED))
            }

            Logger.w("Session key refreshed: $result")
            return when (result) {
                null -> Response.Failure(e)
                is SessionRefreshed -> {
                    Logger.d("Session key has been changed. Request api again")
                    // Retries by calling itself with the new key, so a further session error on
                    // the retry goes through the same refresh path.
                    sendApiRequest(request)
                }
                is SessionRevoked -> Response.Failure(result.error)
                is SessionRefreshError -> Response.Failure(result.error)
            }
        }
    }
}
