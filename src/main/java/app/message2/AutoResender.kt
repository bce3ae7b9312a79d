/*
 * Keeps a FIFO queue of pending messages and resends them one at a time on a single background
 * thread while the connection is up. Each pass peeks at the head and resends it through its
 * channel. On success or a non-retryable failure it drops the head and schedules the next pass. A
 * retryable failure leaves the head in place until onConnected, or a register call while online,
 * schedules a new pass. onDisconnected stops running passes but keeps the queue, whereas cancelAll
 * also marks every queued message cancelled in the cache and empties the queue.
 */
package app.message2

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.errors.ErrorCodes
import app.json.ThreadPools
import app.json.submitIfEnabled
import app.message.BaseMessage
import app.message.SendingStatus
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import logging.LogTag
import logging.Logger

class AutoResender(private val channelManager: ChannelManager) {
    /**
     * Outcome of one resend attempt; resendHead uses the subclass to decide whether the head is
     * dropped and whether another pass is scheduled.
     */
    sealed class ResendResult {
        class Succeeded(val message: BaseMessage) : ResendResult() {
            override fun toString() = "Succeeded(message=${message.summarizedToString()})"
        }

        class AutoResendableFailed(val message: BaseMessage, val e: SendbirdException) : ResendResult() {
            override fun toString() = "AutoResendableFailed(message=${message.summarizedToString()}, e=$e)"
        }

        class NonAutoResendableFailed(val message: BaseMessage?, val e: SendbirdException) : ResendResult() {
            /**
             * True when the error code is one of the channel-deleted codes, which makes resendHead
             * delete the cached channel and drop every queued message for that channel URL.
             */
            val channelDeleted: Boolean
                get() = e.code in ErrorCodes.channelDeletedErrorCodes
            override fun toString() = "NonAutoResendableFailed(message=${message?.summarizedToString()}, channelDeleted=$channelDeleted, e=$e)"
        }
    }

    interface ResendHook {
        fun afterHandleAutoResendResult(autoResendResult: ResendResult)
    }

    /**
     * Pending messages in resend order; only the head is ever resent, so a message that keeps
     * failing retryably holds back all messages behind it.
     */
    internal val registeredQueue: BlockingQueue<BaseMessage> = LinkedBlockingQueue<BaseMessage>()
    private val futures: MutableList<Future<*>> = mutableListOf()
    /**
     * One worker thread, so passes queued by resendHeadAndRepeat run one after another and never
     * resend two messages at once.
     */
    private val executor = ThreadPools.newSingleThreadExecutor("at-res")
    /**
     * Read by the worker thread without the lock, so a pass that is already queued checks it again
     * before resending.
     */
    private val online = AtomicReference<Boolean>(false)
    internal var hook: ResendHook? = null

    @Synchronized fun cancelAll() {
        Logger.devt(LogTag.AUTO_RESENDER, "clearAll")
        futures.forEach { it.cancel(true) }
        futures.clear()
        // The queue is copied before it is cleared so the cache can mark those messages cancelled
        // and listeners are told about each message it returns.
        val canceledMessages = channelManager.channelCacheManager.cancelAutoResendMessages(registeredQueue.toList())
        channelManager.broadcastInternal { for (m in canceledMessages) onLocalMessageUpserted(m) }
        registeredQueue.clear()
    }

    fun loadAutoResendRegisteredMessages() {
        registeredQueue.addAll(channelManager.channelCacheManager.loadAllPendingMessages())
    }

    @Synchronized fun onConnected() {
        Logger.devt(LogTag.AUTO_RESENDER, "onConnected")
        online.set(true)
        resendHeadAndRepeat()
    }

    @Synchronized fun onDisconnected() {
        Logger.devt(LogTag.AUTO_RESENDER, "onDisconnected")
        online.set(false)
        // The queue is kept, so the same messages are resent from the head once onConnected runs
        // again.
        futures.forEach { it.cancel(true) }
        futures.clear()
    }

    fun register(channel: BaseChannel, message: BaseMessage) {
        if (message.sendingStatus != SendingStatus.PENDING) {
            return
        }
        // A message whose request ID is already queued is ignored, so registering the same message
        // twice queues it once.
        if (registeredQueue.any { it.requestId == message.requestId }) {
            return
        }
        message.autoResendRegistered = true
        message.sendingStatus = SendingStatus.PENDING
        channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))
        Logger.devt(LogTag.AUTO_RESENDER, "register new message")
        registeredQueue.add(message)
        // While offline the message only waits in the queue for the next onConnected.
        if (online.get()) {
            resendHeadAndRepeat()
        }
    }

    @Synchronized internal fun resendHeadAndRepeat() {
        Logger.devt(LogTag.AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${registeredQueue.size}]")
        // submitIfEnabled may return null, in which case nothing is scheduled or tracked.
        val future = executor.submitIfEnabled {
            resendHead()
        }
        if (future != null) {
            futures.add(future)
        }
    }

    // Blocking
    private fun resendHead() {
        // Peeks rather than polls so the message stays queued until its result decides whether it
        // is dropped.
        val head = registeredQueue.peek()
        if (head == null || !online.get()) { return }
        val autoResendResult = resendMessage(head)
        Logger.devt(LogTag.AUTO_RESENDER, "auto resend result : $autoResendResult")
        // Succeeded and NonAutoResendableFailed drop the head and schedule another pass;
        // AutoResendableFailed keeps it queued and schedules nothing, which ends the loop until a
        // later trigger.
        when (autoResendResult) {
            is ResendResult.Succeeded -> {
                registeredQueue.poll()
                resendHeadAndRepeat()
            }
            is ResendResult.NonAutoResendableFailed -> {
                registeredQueue.poll()
                if (autoResendResult.channelDeleted) {
                    channelManager.channelCacheManager.deleteChannel(head.channelUrl)
                    // Other messages for the same deleted channel are removed without a resend
                    // attempt.
                    registeredQueue.removeAll { it.channelUrl == head.channelUrl }
                }
                resendHeadAndRepeat()
            }
            is ResendResult.AutoResendableFailed -> {}
        }
        // The hook runs after the queue has been updated for this result, but not when the pass
        // returned early on an empty queue or while offline.
        hook?.afterHandleAutoResendResult(autoResendResult)
    }

    private fun resendMessage(message: BaseMessage): ResendResult {
        val channel = try {
            // A channel that cannot be fetched counts as non-retryable, so the message is dropped
            // rather than kept for retry.
            channelManager.getChannelBlocking(message.channelType, true, message.channelUrl, true)
        } catch (e: SendbirdException) {
            Logger.dev("Channel is not available when auto-resending ($e)")
            return ResendResult.NonAutoResendableFailed(message, e)
        }
        val (m, e) = channel.resendBaseMessageBlocking(message)
        Logger.devt(LogTag.AUTO_RESENDER, "resend result status:${m?.sendingStatus}, e:$e")
        // For example, a returned message plus an error yields AutoResendableFailed when the
        // message is auto-resendable, and NonAutoResendableFailed otherwise.
        return if (m != null) {
            if (e == null) {
                ResendResult.Succeeded(m)
            } else if (m.isAutoResendable) {
                ResendResult.AutoResendableFailed(m, e)
            } else {
                ResendResult.NonAutoResendableFailed(m, e)
            }
        } else {
            ResendResult.NonAutoResendableFailed(null, e!!)
        }
    }

    companion object {
        /** The errors of a send that a later resend can fix: the connection was not there. */
        internal val AUTO_RESENDABLE_ERROR_CODES: Set<Int> = setOf(ErrorCodes.ERR_NETWORK, ErrorCodes.ERR_ACK_TIMEOUT, ErrorCodes.ERR_WEBSOCKET_CONNECTION_CLOSED, ErrorCodes.ERR_WEBSOCKET_CONNECTION_FAILED, ErrorCodes.ERR_CONNECTION_REQUIRED)
    }
}
