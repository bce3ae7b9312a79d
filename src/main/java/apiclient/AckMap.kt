/*
 * Tracks socket commands that await an acknowledgement, keyed by request id, and completes each
 * registered callback with the first outcome to arrive: a matching ack, an error event, a
 * cancellation or a timeout. Every path removes the entry from the concurrent map before calling
 * the handler, so whichever path removes it first is the only one that completes it. Entries are
 * added before the command is sent, and cancelAll and socketDisconnected fail whatever is still
 * waiting.
 */
package apiclient

import app.chatmain.SendbirdContext
import app.command.BaseSendCommand
import app.command.CommandBase
import app.json.OneShotTimer
import app.json.Response
import app.json.inMillis
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import logging.Logger

@Suppress("KDocMissingDocumentation")
internal class AckMap(private val context: SendbirdContext) {
    /**
     * Created only in add; the timer is started during construction, so the countdown begins when
     * the entry is registered, not when the command is written to the socket.
     */
    private inner class PendingAck(
        val requestId: String,
        val handler: ResultCallback<CommandBase>,
        val rawRequest: String,
        val cancelOnSocketDisconnection: Boolean,
    ) {
        /**
         * Timeout is wsResponseTimeoutSec in milliseconds, e.g. a 10-second setting gives 10000
         * ms.
         */
        private val timer: OneShotTimer = OneShotTimer(
            label = "am-rh",
            timeoutMs = context.options.wsResponseTimeoutSec.inMillis,
            ::onTimeout
        ).apply {
            once()
        }

        /**
         * Runs as the timer's callback and fails the request only if its id is still mapped; if an
         * ack, error or cancel removed it first, nothing happens. Stop is called without
         * interrupting because this call comes from inside the timer's own callback.
         */
        private fun onTimeout(it: Any?) {
            Logger.dev(">> AckMap::onTimeout($requestId)")
            pendingRequests.remove(requestId)?.let { pendingReceiver ->
                pendingReceiver.cancelTimerAndOnResult(
                    Response.Failure(
                        SendbirdAckTimeoutException("ack timeout[$rawRequest]")
                    ),
                    mayInterruptIfRunning = false
                )
            }
        }

        fun cancelTimerAndOnResult(result: Response<CommandBase>, mayInterruptIfRunning: Boolean = true) {
            timer.stop(mayInterruptIfRunning = mayInterruptIfRunning)
            handler.onResult(result)
        }
    }

    private val pendingRequests = ConcurrentHashMap<String, PendingAck>()

    /**
     * Returns false when the id is no longer pending, e.g. already acked or timed out; otherwise
     * fails the handler with a SendbirdAckTimeoutException whose message is built from the removed
     * entry.
     */
    private fun cancelPending(
        requestId: String,
        exceptionMessage: (PendingAck) -> String
    ): Boolean {
        val pendingAck = pendingRequests.remove(requestId)
        return if (pendingAck != null) {
            pendingAck.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        message = exceptionMessage(pendingAck)
                    )
                )
            )
            true
        } else {
            false
        }
    }

    /**
     * Retrieve a corresponding [ResultCallback] for the received command object.
     * Use a requestId when available but use a requestId inside the payload json if not
     *
     * @return true when an ack handler found, false otherwise.
     */
    fun ackReceived(command: CommandBase): Boolean {
        Logger.dev(">> AckMap::ackReceived(${command.requestId}), in payload: ${command.requestIdInPayload}")
        // command.requestId is used whenever it is non-null; otherwise the payload id is used only
        // for ack-required types with a non-empty value. A null requestId with an empty payload id
        // returns false without touching the map.
        val requestId = command.requestId ?: when {
            command.commandType.isAckRequired && command.requestIdInPayload.isNotEmpty() -> {
                command.requestIdInPayload
            }
            else -> {
                null
            }
        } ?: return false

        pendingRequests.remove(requestId)?.let { pendingAck ->
            if (command.requestId.isNullOrEmpty()) {
                command.setMissingReqId()
            }
            pendingAck.cancelTimerAndOnResult(Response.Success(command))
            return true
        }
        return false
    }

    /**
     * Must run before the command is written, so an ack arriving at once can be matched.
     */
    fun add(command: BaseSendCommand, handler: ResultCallback<CommandBase>) {
        Logger.dev(">> AckMap::add(${command.requestId})")
        pendingRequests[command.requestId] =
            PendingAck(command.requestId, handler, command.payload, command.cancelOnSocketDisconnection)
    }

    fun cancel(requestId: String): Boolean {
        Logger.dev(">> AckMap::cancel($requestId)")
        return cancelPending(requestId) {
            "Single request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
        }
    }

    fun cancelAll() {
        Logger.dev(">> AckMap::cancelAll")
        // Snapshot, then remove each entry that is still pending, so the callbacks run outside the
        // map and an ack arriving during the loop finds no entry.
        val toCancel = pendingRequests.values.toMutableList().filter { pendingRequests.remove(it.requestId, it) }
        toCancel.forEach {
            it.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        message = "Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
                    )
                )
            )
        }
    }

    fun error(requestId: String, e: SendbirdException) {
        Logger.dev(">> AckMap::error($requestId)")
        // Completes with the given exception rather than a timeout error; an unknown or already
        // completed id is ignored.
        pendingRequests.remove(requestId)?.let { pendingReceiver ->
            pendingReceiver.cancelTimerAndOnResult(Response.Failure(e))
        }
    }

    fun socketDisconnected() {
        Logger.dev(">> AckMap::socketDisconnected")
        // Only entries flagged cancelOnSocketDisconnection are failed; the rest wait for an ack,
        // error or timeout. cancelPending checks the map again, so an entry acked after the filter
        // is skipped.
        pendingRequests.values
            .filter { it.cancelOnSocketDisconnection }
            .toMutableList()
            .forEach {
                cancelPending(it.requestId) {
                    "Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
                }
            }
    }
}
