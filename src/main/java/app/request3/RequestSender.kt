/*
 * Declares how requests go out. API requests run on a pool and return a Future or call back, or
 * they run on the calling thread. Websocket commands carry a lazy flag. As an EventListener the
 * sender also reacts to connection commands, and request ids it was given can be queried or
 * cancelled.
 */
package app.request3

import app.command.BaseSendCommand
import app.command.CommandBase
import app.json.Response
import apiclient.ResultCallback
import app.network.ApiRequest
import app.protocol.Command
import com.google.gson.JsonObject
import app.event.EventListener
import java.util.concurrent.Future

internal interface RequestSender : EventListener {
    fun isApiRequestedRequestId(requestId: String): Boolean
    override fun onEvent(command: Command, completionHandler: () -> Unit)
    fun send(request: ApiRequest, requestId: String? = null): Future<Response<JsonObject>>
    fun sendOnCurrentThread(request: ApiRequest): Response<JsonObject>
    @Throws(InterruptedException::class)
    fun cancelRequest(requestId: String): Boolean
    fun setReconnectionFunction(reconnect: () -> Unit)
    fun send(lazy: Boolean, command: BaseSendCommand, responseHandler: ResultCallback<CommandBase>?)
    /**
     * With both defaults this overload calls back with the result instead of returning a Future.
     */
    fun send(request: ApiRequest, requestId: String? = null, requestHandler: ResultCallback<JsonObject>? = null)
}
