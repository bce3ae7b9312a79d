/*
 * Socket commands arrive through onEvent, which picks a private handler by command type. Each
 * handler resolves the channel with channelOf and getChannelBlocking: the cache first, then a
 * blocking server request whose result is cached. The handler then changes the channel's last
 * message, unread counts or receipts, upserts it through channelCacheManager, and passes a small
 * function object to broadcast, which calls the client's internal handlers before the app's. The
 * lazily built managers, the two Broadcasters and the collections list are state shared by all
 * these paths. destroy disposes the collections, drops the internal handlers, stops sync and shuts
 * the executor, so it belongs at the end of the object's life.
 */
package app.broadcast

import app.database.CacheMode
import app.callback.ChannelEventAdapter
import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.channel.eitherGroupOrFeed
import app.channel.collection.BaseCollection
import app.command.CommandBase
import app.command.MessageAckCommand
import app.command.MessageUpdateCommand
import app.command.UpdateMessageCommand
import app.delivery.DeliveryTracker
import app.json.Response
import app.message.BaseMessage
import app.message.MessageFactory
import app.user.MutedUser
import app.user.User
import apiclient.ResultCallback
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import logging.Logger
import android.content.Context
import app.callback.OpenChannelEventAdapter
import app.callback.OpenChannelEventHandler
import app.channel.ChannelType
import app.channel.collection.GroupChannelCollection
import app.channel.collection.GroupChannelMessageCollection
import app.channel.collection.NotificationCollection
import app.chatmain.SendbirdContext
import app.command.ChannelEvent
import app.command.DeliveredEvent
import app.command.PayloadCommand
import app.command.ReadStatusEvent
import app.command.internal.LogoutCommand
import app.database.CacheDatabase
import app.database.CacheManager
import app.database.CacheTarget
import app.errors.ErrorCodes
import app.event.EventDispatcher
import app.event.EventListener
import app.groupchannel.request.GetGroupChannelRequest
import app.json.ThreadPools
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.message.ReplyType
import app.message2.AutoResender
import app.message2.MessageManager
import app.message2.MessageSenderImpl
import app.poll2.PollManager
import app.protocol.Command
import app.request3.RequestSender
import app.session2.DatabaseCallback
import app.lifecycle.Broadcaster
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.stats.StatsCollectorManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import params.GroupChannelCollectionCreateParams
import params.MessageCollectionCreateParams
import params.MessageListParams
import params.MessageListParams2
import channel.request.GetOpenChannelRequest

/**
 * Keeps the channels of the current user and tells the handlers of what happens in them: it
 * builds channels from the server's JSON, fetches those not cached, turns the messages and events
 * received on the socket into channel updates and handler calls, and owns the cache, the message
 * sender and the collections.
 */
class ChannelManager internal constructor(
    internal val context: SendbirdContext,
    internal val requestQueue: RequestSender,
    internal val db: CacheDatabase,
    internal val statsCollectorManager: StatsCollectorManager,
) : EventListener {

    /** The client the channels belong to. */
    internal val appContext: SendbirdContext get() = context

    /** Runs the blocking channel fetches of the public calls. */
    internal val channelWorkerExecutor: ExecutorService = ThreadPools.newCachedThreadPool("cm-w")

    /**
     * Built on first access, so context.useLocalCache is read at that moment rather than at
     * construction; without local caching no AutoResender is given to the sender.
     */
    internal val messageManager: MessageManager by lazy {
        MessageSenderImpl(context, this, if (context.useLocalCache) AutoResender(this) else null)
    }

    /**
     * Created on first use; it shares the request queue and this manager with the message sender.
     */
    internal val pollManager: PollManager by lazy { PollManager(context, requestQueue, this) }

    /**
     * The reference to broadcastInternal means events raised by the cache reach only internal
     * handlers that are ChannelBroadcaster, never the app's handlers.
     */
    internal val channelCacheManager: CacheManager by lazy {
        CacheManager.create(context, requestQueue, this, db, statsCollectorManager, ::broadcastInternal)
    }

    /** The app's handlers, called on the main thread. */
    private val handlers = Broadcaster<ChannelEventAdapter>(true)

    /** The client's own handlers (collections), called on the thread of the event. */
    private val internalHandlers = Broadcaster<ChannelEventAdapter>(false)

    /**
     * A copy-on-write list: destroy and the logout branch iterate a snapshot, so collections added
     * or removed on other threads during that loop cause no ConcurrentModificationException.
     */
    private val collections = CopyOnWriteArrayList<BaseCollection>()

    /**
     * Registers an app handler on the main-thread broadcaster; broadcast calls it after all
     * internal handlers have run.
     */
    fun subscribe(identifier: String, handler: ChannelEventAdapter) {
        handlers.subscribe(identifier, handler, false)
    }

    /**
     * Internal handlers run on the event's own thread and before app handlers, so collections see
     * each change first.
     */
    internal fun subscribeInternal(identifier: String, handler: ChannelEventAdapter) {
        internalHandlers.subscribe(identifier, handler, true)
    }

    /** Removes the handler of [identifier], an internal one when [isInternal]; returns it. */
    fun unsubscribe(isInternal: Boolean, identifier: String): ChannelEventAdapter? =
        if (isInternal) internalHandlers.unsubscribe(identifier) else handlers.unsubscribe(identifier)

    /**
     * Only app handlers are cleared; collections stay subscribed until destroy clears
     * internalHandlers.
     */
    fun removeAllChannelHandlers() {
        handlers.clearAllSubscription(false)
    }

    /** Calls [block] with every handler, the client's own first. */
    internal fun broadcast(block: (ChannelEventAdapter) -> Unit) {
        // Each Broadcaster hands the handler as the lambda's receiver, hence block(this); the
        // internal pass finishes before the app pass starts.
        internalHandlers.broadcast { block(this) }
        handlers.broadcast { block(this) }
    }

    /**
     * Handlers that do not implement GroupChannelEventAdapter are skipped without error; the
     * internal-first order of broadcast still holds.
     */
    internal fun broadcastGroupChannel(block: (GroupChannelEventAdapter) -> Unit) = broadcast {
        if (it is GroupChannelEventAdapter) block(it)
    }

    /**
     * Same filter as broadcastGroupChannel, keeping only OpenChannelEventAdapter handlers.
     */
    internal fun broadcastOpenChannel(block: (OpenChannelEventAdapter) -> Unit) = broadcast {
        if (it is OpenChannelEventAdapter) block(it)
    }

    /** Calls [block] with the client's own handlers that hear its internal events. */
    internal fun broadcastInternal(block: ChannelBroadcaster.() -> Unit) {
        // App handlers never see these events; internal handlers that are not ChannelBroadcaster
        // are skipped.
        internalHandlers.broadcast { if (this is ChannelBroadcaster) block(this) }
    }

    /** Calls [block] with the client's own feed handlers. */
    internal fun broadcastFeedInternal(block: (ChannelHandlerDelegate) -> Unit) {
        // Only internal handlers that implement ChannelHandlerDelegate are called, so app handlers
        // never receive feed events.
        internalHandlers.broadcast { if (this is ChannelHandlerDelegate) block(this) }
    }

    /**
     * prevMyLastRead is forwarded unchanged, so handlers can compare it with the value the channel
     * now holds.
     */
    internal fun handleMyLastReadUpdated(channel: BaseChannel, prevMyLastRead: Long) =
        broadcastFeedInternal(MyLastReadUpdatedBroadcast(channel, prevMyLastRead))

    /**
     * Forwards the feed channel and its changed messages as one list, so each delegate gets a
     * single call per batch.
     */
    internal fun handleNotificationMessageStatusUpdated(channel: FeedChannel, messages: List<BaseMessage>) =
        broadcastFeedInternal(NotificationStatusBroadcast(channel, messages))

    /** A new channel object of [type] from [obj], not cached. */
    internal fun createChannelInstance(type: ChannelType, obj: JsonObject): BaseChannel = when (type) {
        // Each branch touches messageManager, which triggers its lazy creation on the first
        // channel built.
        ChannelType.GROUP -> GroupChannel(context, this, messageManager, obj)
        ChannelType.OPEN -> OpenChannel(context, this, messageManager, obj)
        ChannelType.FEED -> FeedChannel(context, this, messageManager, obj)
    }

    /** The cached channel of [obj] updated with it, or a new one that is cached. */
    @Throws(SendbirdException::class)
    internal fun createChannel(type: ChannelType, obj: JsonObject, dirty: Boolean = false): BaseChannel =
        channelCacheManager.createOrUpdateChannel(type, obj, dirty)

    /**
     * Unlike the overload below, a SendbirdException from the cache manager is not caught here and
     * reaches the caller.
     */
    @Throws(SendbirdException::class)
    internal fun upsertChannelsFromJson(type: ChannelType, objects: List<JsonObject>): List<BaseChannel> =
        channelCacheManager.createOrUpdateChannels(type, objects)

    /**
     * Makes or updates the group channels of [objects] and keeps them as [mode] says; returns the
     * urls of the channels kept. An object that is not a valid channel is skipped.
     */
    internal fun upsertChannelsFromJson(objects: List<JsonObject>, mode: CacheMode): List<String> {
        // A failing object is logged and dropped by mapNotNull. Example: with three objects where
        // the second is malformed, two channels reach upsertChannels and at most two urls come
        // back.
        val channels = objects.mapNotNull {
            try {
                channelCacheManager.createOrUpdateChannel(ChannelType.GROUP, it, false)
            } catch (e: SendbirdException) {
                Logger.dev(e)
                null
            }
        }
        // The urls come from the list upsertChannels returns, not from the input objects.
        return channelCacheManager.upsertChannels(channels, mode).map { it.url }
    }

    internal fun upsertChannel(channel: BaseChannel): BaseChannel = channelCacheManager.upsertChannel(channel)

    /** Sends the update [command] for a message of [channel]; [handler] gets the server's reply. */
    internal fun updateMessage(channel: BaseChannel, command: MessageUpdateCommand, handler: (Response<CommandBase>) -> Unit) {
        // Logs the channel url and command at dev level before sending.
        Logger.dev("updateMessage(channel: ${channel.url}, command: $command)")
        // The reply is forwarded as is, on whatever thread the request queue delivers it.
        requestQueue.send(true, command) { result -> handler(result) }
    }

    internal fun upsertChannels(channels: List<BaseChannel>): List<BaseChannel> = channelCacheManager.upsertChannels(channels)

    /**
     * The channel of [channelUrl]: from the cache when [allowCache] and it is there, else fetched
     * from the server and cached. Blocks the calling thread.
     */
    @Throws(SendbirdException::class)
    internal fun getChannelBlocking(type: ChannelType, isInternal: Boolean, channelUrl: String, allowCache: Boolean, showLatestMessage: Boolean = true): BaseChannel {
        // Only an empty url is rejected, before any cache or network access; a url of spaces
        // passes through.
        if (channelUrl.isEmpty()) throw SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
        // The cache is skipped entirely when allowCache is false, so the server is always asked in
        // that case.
        if (allowCache && channelCacheManager.hasCachedChannel(channelUrl)) {
            val cached = channelCacheManager.getChannelFromCache(channelUrl)
            // A cached channel of another type is ignored unless FEED was requested. Example:
            // cached GROUP and type OPEN falls through to a fetch; cached GROUP and type FEED
            // returns the group channel.
            if (cached != null && (cached.channelType == type || type == ChannelType.FEED)) return cached
        }
        // GROUP and FEED both use the group channel request; showLatestMessage affects only that
        // request.
        val request = when (type) {
            ChannelType.OPEN -> GetOpenChannelRequest(channelUrl, isInternal)
            else -> GetGroupChannelRequest(channelUrl, isInternal, showLatestMessage)
        }
        // sendOnCurrentThread blocks this thread. A success goes through createChannel, so the
        // fetched channel updates or enters the cache; a failure is rethrown as the
        // SendbirdException it carries.
        return when (val response = requestQueue.sendOnCurrentThread(request)) {
            is Response.Success -> createChannel(type, response.value.asJsonObject)
            is Response.Failure -> throw response.e
        }
    }

    internal fun createGroupChannelCollection(
        params: GroupChannelCollectionCreateParams,
        withEventDispatcher: (EventDispatcher.() -> Unit) -> Unit
    ): GroupChannelCollection {
        // When no user is signed in, the collection is given an empty user id.
        val userId = context.currentUser?.userId ?: ""
        return GroupChannelCollection(
            context, this, statsCollectorManager, withEventDispatcher,
            userId, params.query, params.includeChangesOnInitialLoad
        ).also {
            // The handler is attached before the collection is tracked; tracking lets destroy and
            // logout dispose it later.
            it.setGroupChannelCollectionHandler(params.handler)
            collections.add(it)
        }
    }

    internal fun createMessageCollection(
        channel: GroupChannel,
        params: MessageCollectionCreateParams,
        channelConfigFunction: (EventDispatcher.() -> Unit) -> Unit
    ): BaseCollection {
        // Same user id fallback as the group channel collection.
        val userId = context.currentUser?.userId ?: ""
        return GroupChannelMessageCollection(
            context, this, messageManager, statsCollectorManager, channelConfigFunction,
            userId, channel, params
        ).also { collections.add(it) }
    }

    internal fun createNotificationCollection(
        channel: FeedChannel,
        messageListParams: MessageListParams,
        startingPoint: Long,
        handler: OpenChannelEventHandler?,
        prefetchMessagesOnReconnect: Boolean,
        channelConfigFunction: (EventDispatcher.() -> Unit) -> Unit
    ): BaseCollection {
        val userId = context.currentUser?.userId ?: ""
        // An existing MessageListParams2 is used as is, keeping its reply type. Any other params
        // are copied field by field with ReplyType.NONE.
        val params = messageListParams as? MessageListParams2 ?: MessageListParams2(
            messageListParams.previousResultSize, messageListParams.nextResultSize, messageListParams.messageTypeFilter,
            messageListParams.customTypes, messageListParams.senderUserIds, messageListParams.inclusive,
            messageListParams.reverse, messageListParams.messagePayloadFilter, ReplyType.NONE
        )
        return NotificationCollection(
            context, this, messageManager, statsCollectorManager, channelConfigFunction,
            userId, channel, params, startingPoint, prefetchMessagesOnReconnect
        ).also {
            // The handler may be null; the collection is then tracked without one.
            it.notificationCollectionHandler = handler
            collections.add(it)
        }
    }

    /**
     * Only drops tracking; it does not dispose the collection, so the caller must do that.
     */
    internal fun removeCollection(collection: BaseCollection) {
        collections.remove(collection)
    }

    internal fun openDatabase(applicationContext: Context, handler: DatabaseCallback) {
        // The database reports open success or failure through handler.
        db.open(applicationContext, handler)
    }

    internal fun startLocalCachingJobs(connectException: SendbirdException?, connectId: String) {
        // connectException is only logged; sync starts whether or not the connection failed.
        Logger.d("[$connectId] startLocalCachingJobs(), exception: $connectException")
        // Channel sync is started before message sync.
        channelCacheManager.startChannelSync()
        channelCacheManager.startMessageSync()
    }

    internal fun stopLocalCachingJobs(clearCache: CacheTarget) {
        // Both sync jobs are stopped before any clearing below, so the clear runs after they were
        // asked to stop.
        channelCacheManager.stopChannelSync()
        channelCacheManager.stopMessageSync()
        // NONE stops sync but keeps memory and database contents.
        when (clearCache) {
            CacheTarget.MEMORY_ONLY -> channelCacheManager.clearMemoryCache()
            CacheTarget.DB_ONLY -> channelCacheManager.clearDb()
            CacheTarget.DB_AND_MEMORY -> {
                channelCacheManager.clearMemoryCache()
                channelCacheManager.clearDb()
            }
            CacheTarget.NONE -> {}
        }
    }

    /** Deletes the cached messages of [channelUrl]; the error, or null. */
    internal fun clearCachedMessages(channelUrl: String): SendbirdException? = try {
        // Deletes for a one-element url list; the second argument is passed as null.
        channelCacheManager.deleteMessagesOfChannels(listOf(channelUrl), null)
        null
    } catch (e: Exception) {
        // Any exception, not just SendbirdException, is wrapped with ERR_DATABASE_ERROR and
        // returned instead of thrown.
        SendbirdException(e, ErrorCodes.ERR_DATABASE_ERROR)
    }

    internal fun appendNotificationStat(action: String, messages: List<BaseMessage>, topic: String? = null): Boolean {
        // An empty list returns false without reaching the stats collector; otherwise the result
        // is what appendNotificationStat reports.
        if (messages.isEmpty()) return false
        return statsCollectorManager.appendNotificationStat(action, messages.map { it.messageId }, topic)
    }

    internal fun destroy() {
        // Collections are disposed before the handlers they registered are cleared.
        collections.forEach { it.dispose() }
        collections.clear()
        // Only internal handlers are cleared; app handlers stay subscribed.
        internalHandlers.clearAllSubscription(true)
        channelCacheManager.stopSyncManagers()
        // shutdown stops new tasks, but tasks already submitted still run to completion.
        channelWorkerExecutor.shutdown()
    }

    /**
     * Command types not listed are ignored. An Exception from any handler is logged, not rethrown,
     * and completionHandler runs afterwards in both cases.
     */
    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        try {
            when (command) {
                is PayloadCommand -> onMessageReceived(command)
                is UpdateMessageCommand -> onMessageUpdated(command)
                is ReadStatusEvent -> onReadStatus(command)
                is DeliveredEvent -> onDelivered(command)
                is ChannelEvent -> onChannelEvent(command)
                is LogoutCommand -> {
                    // On logout the collections are disposed and forgotten; handlers and cache
                    // contents are left alone.
                    collections.forEach { it.dispose() }
                    collections.clear()
                }
            }
        } catch (e: Exception) {
            Logger.w("ChannelManager failed on $command: $e")
        }
        completionHandler()
    }

    private fun channelOf(command: CommandBase): BaseChannel? {
        // A command without channel_url yields null, so the event is dropped.
        val url = command.json.getStringOrNull("channel_url") ?: return null
        // A missing channel_type defaults to GROUP. Example: json holding only channel_url "u1"
        // resolves u1 as a group channel.
        val type = ChannelType.from(command.json.getStringOrDefault("channel_type", ChannelType.GROUP.value))
        return try {
            // May block the event thread on a server fetch when the channel is not cached.
            getChannelBlocking(type, true, url, true)
        } catch (e: SendbirdException) {
            // A lookup failure is logged and turned into null, so the calling handler returns
            // quietly.
            Logger.w("channel $url not found for ${command.commandType}: $e")
            null
        }
    }

    /** A message from another member, or one the current user sent from elsewhere. */
    private fun onMessageReceived(command: PayloadCommand) {
        // The channel is changed before any broadcast, so handlers already see the new last
        // message and unread counts.
        val channel = channelOf(command) ?: return
        val message = MessageFactory.createMessage(context, this, command) ?: return
        // With isUpdate false the updater treats this as a new message. A null result from
        // eitherGroupOrFeed counts as no channel change.
        val postUpdate = channel.eitherGroupOrFeed { GroupChannelMessageUpdater(false, message, this, channel)(it) } ?: false
        // Received, then mention, then channel changed: handlers get the events in this order.
        broadcast(MessageReceivedBroadcast(channel, message))
        if (message.isMentionedFromSomeoneToMe) broadcast(MentionReceivedBroadcast(channel, message))
        if (postUpdate) broadcast(ChannelChangedBroadcast(channel))
    }

    private fun onMessageUpdated(command: UpdateMessageCommand) {
        val channel = channelOf(command) ?: return
        // A command that does not yield a message is dropped without any broadcast.
        val message = MessageFactory.createMessage(context, this, command) ?: return
        // The updated message is stored; the channel is re-cached only when this message replaces
        // its last message.
        val postUpdate = channel.eitherGroupOrFeed { groupChannel ->
            channelCacheManager.upsertMessagesAndNotify(channel, listOf(message))
            if (message.isUpdateOfLastMessage(groupChannel)) {
                groupChannel.lastMessage = message
                upsertChannel(channel)
                true
            } else {
                false
            }
        } ?: false
        // Every handler is told of the update, whether or not the channel changed.
        broadcast { it.onMessageUpdated(channel, message) }
        if (postUpdate) broadcast(ChannelChangedBroadcast(channel))
    }

    private fun onReadStatus(command: ReadStatusEvent) {
        // An event without read status or channel url is ignored.
        val readStatus = command.readStatus ?: return
        val url = readStatus.channelUrl ?: return
        // A lookup failure or a channel that is not a GroupChannel ends handling silently.
        val channel = try {
            getChannelBlocking(ChannelType.GROUP, true, url, true)
        } catch (e: SendbirdException) {
            return
        } as? GroupChannel ?: return
        // With no signed-in user the comparison is false, so counts are never reset.
        val isMe = readStatus.reader.userId == context.currentUser?.userId
        // Nothing is broadcast unless the receipt actually changed.
        if (channel.updateReadReceipt(readStatus.reader.userId, readStatus.timestamp)) {
            // Example: unread 3 and mentions 1 with my own read event gives 0 and 0, the channel
            // is cached, then channel changed and read status are broadcast.
            if (isMe && (channel.unreadMessageCount > 0 || channel.unreadMentionCount > 0)) {
                channel.unreadMessageCount = 0
                channel.unreadMentionCount = 0
                upsertChannel(channel)
                broadcast(ChannelChangedBroadcast(channel))
            }
            // Read status goes out for any reader, not just the current user.
            broadcastGroupChannel(GroupReadStatusBroadcast(channel))
        }
    }

    private fun onDelivered(command: DeliveredEvent) {
        // Events for channels that are not GroupChannel are dropped.
        val channel = channelOf(command) as? GroupChannel ?: return
        var changed = false
        // forEach applies every receipt with no early exit. Example: two users where only the
        // second changes still give one broadcast.
        command.updated.forEach { (userId, ts) -> if (channel.updateDeliveryReceipt(userId, ts)) changed = true }
        // At most one delivery status broadcast per event.
        if (changed) broadcastGroupChannel { it.onDeliveryStatusUpdated(channel) }
    }

    private fun onChannelEvent(command: ChannelEvent) {
        val payload = command.channelEvent
        // Deletion is handled before channelOf, so a deleted channel is never fetched. Handlers
        // receive the payload, not a channel object.
        if (payload.category == ChannelEventCategory.CHANNEL_DELETED) {
            channelCacheManager.deleteChannel(payload.channelUrl, false)
            broadcast(ChannelDeletedBroadcast(payload))
            return
        }
        // Every other category needs the channel resolved.
        val channel = channelOf(command) ?: return
        when (payload.category) {
            ChannelEventCategory.TYPING_START, ChannelEventCategory.TYPING_END -> {
                // Typing events without a user or outside a group channel are dropped.
                val user = payload.user ?: return
                val groupChannel = channel as? GroupChannel ?: return
                // TYPING_START passes true and TYPING_END false; handlers hear of it only when the
                // typing status changed.
                if (groupChannel.updateTypingStatus(user, payload.category == ChannelEventCategory.TYPING_START, payload.ts)) {
                    broadcastGroupChannel(TypingStatusBroadcast(channel))
                }
            }
            ChannelEventCategory.CHANNEL_CHANGED, ChannelEventCategory.CHANNEL_PROP_CHANGED -> {
                // When data is null the channel is still re-cached and a change is broadcast.
                payload.data?.let { channel.update(it) }
                upsertChannel(channel)
                broadcast(ChannelChangedBroadcast(channel))
            }
            else -> Logger.dev("channel event ${payload.category} of ${channel.url}")
        }
    }

    /**
     * Handles the server's response to a message update command.
     *
     * @param command           The command which was sent to the server.
     * @param onComplete        Callback that receives the updated message or the failure.
     */
    internal class UpdateMessageResultHandler<T>(
        private val command: MessageUpdateCommand,
        private val onComplete: (Response<T>) -> Unit,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel,
    ) : ResultCallback<CommandBase> {
        /**
         * A failure is forwarded unchanged; a success is checked, turned into a message, applied
         * to the channel and broadcast before onComplete is called.
         */
        override fun onResult(result: Response<CommandBase>) {
            if (result is Response.Success<CommandBase>) {
                // A success carrying any other command type is reported as a malformed-data
                // failure rather than thrown.
                if (result.value !is UpdateMessageCommand) {
                    val e = SendbirdMalformedDataException("Failed to parse response in updateMessage(). updateCommand=${command.payload}, received=${result.value}")
                    Logger.warn(e.message)
                    onComplete(Response.Failure(e))
                    return
                }

                try {
                    // The cast is safe after the type check above.
                    val updateCommand = result.value as UpdateMessageCommand

                    Logger.dev("handleUpdateMessageResponse(command: $updateCommand, channel: ${channel.summarizedToString()})")
                    val message = MessageFactory.createMessage(
                        channelManager.appContext,
                        channelManager,
                        updateCommand
                    )

                    // A null or non-BaseMessage result fails this check; the exception thrown in
                    // the else branch is caught below and becomes a failure.
                    if (message is BaseMessage) {
                        val currentUser = channelManager.appContext.currentUser
                        // When the message is the current user's, the user object takes the
                        // sender's latest properties.
                        if (BaseMessage.belongsTo(message, currentUser)) {
                            message._sender?.let { sender -> currentUser?.updateProperties(sender) }
                        }

                        // Checked before the branches, because both group and open channels use
                        // it.
                        val hasChangedPinnedMessage =
                            channel.updateLastPinnedMessage(message)

                        when {
                            channel is GroupChannel || channel is FeedChannel -> {
                                // The recorder stores the message and may replace the last
                                // message; its result says whether the channel was re-cached.
                                var postUpdate = channel.eitherGroupOrFeed {
                                    GroupChannelMessageRecorder(message, channelManager, channel)(it)
                                }

                                // A null result counts as no change.
                                postUpdate = postUpdate ?: false

                                // The internal ack is sent for every group or feed update, whether
                                // or not the channel changed.
                                channelManager.broadcastInternal {
                                    onMessageUpdateAckReceived(channel, message)
                                }

                                // A replaced last message or a changed pinned message both cause
                                // one channel changed broadcast.
                                if (postUpdate || hasChangedPinnedMessage) {
                                    channelManager.broadcast { handler ->
                                        handler.onChannelChanged(channel)
                                    }
                                }

                                if (hasChangedPinnedMessage) {
                                    channelManager.broadcastGroupChannel { handler ->
                                        handler.onPinnedMessageUpdated(channel as GroupChannel)
                                    }
                                }
                            }

                            // Open channels broadcast only when the pinned message changed, and
                            // only to OpenChannelEventAdapter handlers.
                            channel is OpenChannel -> {
                                if (hasChangedPinnedMessage) {
                                    channelManager.broadcastOpenChannel { handler ->
                                        handler.onChannelChanged(channel)
                                    }
                                }

                                if (hasChangedPinnedMessage) {
                                    channelManager.broadcastOpenChannel { handler ->
                                        handler.onPinnedMessageUpdated(channel)
                                    }
                                }
                            }
                        }

                        // onComplete runs after all broadcasts, so the caller's callback sees
                        // handlers already notified.
                        onComplete(Response.Success(message as T))
                    } else {
                        val e = SendbirdMalformedDataException(
                            "Failed to create BaseMessage in handleUpdateMessageResponse() with command [${updateCommand.payload}]"
                        )
                        Logger.warn(e.message)
                        throw e
                    }

                } catch (e: SendbirdException) {
                    // Only SendbirdException is converted into a failure; other exceptions
                    // propagate to the caller of onResult.
                    onComplete(Response.Failure(e))
                }
            } else if (result is Response.Failure) {
                // The failure passes through unchanged.
                onComplete(result)
            }
        }

        /**
         * Called with the group channel view; stores the updated message and replaces the last
         * message only when the channel already has one.
         */
        internal class GroupChannelMessageRecorder(
            private val message: BaseMessage,
            private val channelManager: ChannelManager,
            private val channel: BaseChannel
        ) : (GroupChannel) -> Boolean {
            override fun invoke(groupChannel: GroupChannel): Boolean {
                val sender = message._sender
                val member = groupChannel.getMember(sender?.userId)
                // The member copy is refreshed only when the sender is known and is a member.
                if (sender != null && member != null) {
                    member.updateProperties(sender)
                }

                // The message is stored before the last message check, whatever its outcome.
                channelManager.channelCacheManager.upsertMessagesAndNotify(
                    channel,
                    listOf(message)
                )

                var postUpdate = false
                // With no last message nothing is replaced and the result is false. Example:
                // lastMessage null gives false even for the newest message.
                if (groupChannel.lastMessage != null) {
                    if (message.isLatestMessageOf(groupChannel) || message.isUpdateOfLastMessage(
                            groupChannel
                        )
                    ) {
                        groupChannel.lastMessage = message
                        channelManager.upsertChannel(channel)
                        postUpdate = true
                    }
                }

                return postUpdate
            }
        }
    }

    /**
     * Function object passed to broadcast for created metadata; the map is handed to handlers as
     * given.
     */
    internal class MetaDataCreatedBroadcast(
        private val channel: BaseChannel,
        private val data: Map<String, String>
    ) : (ChannelEventAdapter) -> Unit {
        /**
         * Each handler receives the same channel and map.
         */
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMetaDataCreated(channel, data)
        }
    }

    /**
     * Same shape as the created broadcast, calling onMetaDataUpdated instead.
     */
    internal class MetaDataUpdatedBroadcast(
        private val channel: BaseChannel,
        private val data: Map<String, String>
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMetaDataUpdated(channel, data)
        }
    }

    /**
     * Maps a user to its id, usable with map over user lists.
     */
    internal object UserIdMapper : (User) -> String {
        override fun invoke(user: User): String {
            return user.userId
        }
    }

    /**
     * Passes the deleted keys, not their values, to handlers.
     */
    internal class MetaDataDeletedBroadcast(
        private val channel: BaseChannel,
        private val keys: List<String>
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMetaDataDeleted(channel, keys)
        }
    }

    /**
     * Gives the same mapping as UserIdMapper.
     */
    internal object UserIdLookup : (User) -> String {
        override fun invoke(it: User): String {
            return it.userId
        }
    }

    /**
     * Callers must pass a MutedUser; the cast in invoke throws ClassCastException otherwise.
     */
    internal class UserMutedBroadcast(
        private val channel: BaseChannel,
        private val user: User
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onUserMuted(channel, user as MutedUser)
        }
    }

    /**
     * Unlike the muted broadcast, the user is passed without a cast.
     */
    internal class UserUnmutedBroadcast(
        private val channel: BaseChannel,
        private val user: User
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onUserUnmuted(channel, user)
        }
    }

    /**
     * Meant for broadcastFeedInternal, since it takes ChannelHandlerDelegate.
     */
    internal class MyLastReadUpdatedBroadcast(
        private val channel: BaseChannel,
        private val prevMyLastRead: Long
    ) : (ChannelHandlerDelegate) -> Unit {
        override fun invoke(broadcastFeedInternal: ChannelHandlerDelegate) {
            broadcastFeedInternal.onMyLastReadUpdated(channel, prevMyLastRead)
        }
    }

    /**
     * Used by onMessageReceived; the same channel and message go to every handler.
     */
    internal class MessageReceivedBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMessageReceived(channel, message)
        }
    }

    /**
     * Passed to broadcast whenever a handler changed and re-cached a channel.
     */
    internal class ChannelChangedBroadcast(
        private val channel: BaseChannel
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onChannelChanged(channel)
        }
    }

    /**
     * Sent only after MessageReceivedBroadcast and only for mentions of the current user.
     */
    internal class MentionReceivedBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMentionReceived(channel, message)
        }
    }

    /**
     * Calls the same onMessageReceived as MessageReceivedBroadcast.
     */
    internal class MessageReceivedNotifyBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMessageReceived(channel, message)
        }
    }

    /**
     * Calls the same onMentionReceived as MentionReceivedBroadcast.
     */
    internal class MentionReceivedNotifyBroadcast(
        private val channel: BaseChannel,
        private val message: BaseMessage
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onMentionReceived(channel, message)
        }
    }

    /**
     * Applies a received message to a group channel and returns whether the channel must be
     * re-cached and announced as changed.
     */
    internal class GroupChannelMessageUpdater(
        private val isUpdate: Boolean,
        private val message: BaseMessage,
        private val channelManager: ChannelManager,
        private val channel: BaseChannel
    ) : (GroupChannel) -> Boolean {

        override fun invoke(groupChannel: GroupChannel): Boolean {
            var postUpdate: Boolean
            // The new-message path; the other path is for messages flagged as updates.
            if (!isUpdate) {
                // A silent message from another user leaves the channel unchanged. Example: a
                // silent message from someone else gives postUpdate false; my own silent message
                // gives true.
                val shouldRaiseMessageReceived =
                    message.isSilent && !BaseMessage.belongsTo(
                        message,
                        channelManager.appContext.currentUser
                    )
                postUpdate = !shouldRaiseMessageReceived
                // Only a real GroupChannel that is not ephemeral gets its last message and counts
                // changed. postUpdate stays true when this block is skipped, so the channel is
                // still re-cached.
                if (channel is GroupChannel && !groupChannel.isEphemeral && postUpdate) {
                    groupChannel.setLastMessageByCreatedAt(message)

                    // Increase msg cnt, mention cnt.
                    if (!BaseMessage.belongsTo(
                            message,
                            channelManager.appContext.currentUser
                        )
                    ) {
                        // The current user's own messages never raise the unread count.
                        groupChannel.unreadMessageCount = groupChannel.unreadMessageCount + 1
                    }
                    if (message.isMentionedFromSomeoneToMe) {
                        groupChannel.unreadMentionCount = groupChannel.unreadMentionCount + 1
                    }
                }
            } else {
                // The channel decides both checks; either one makes postUpdate true.
                val isLastMessageOfChannel = groupChannel.canUpdateLastMessageTo(message)
                val isUnreadableMessage = groupChannel.canUpdateUnreadMessageCountWith(message)
                postUpdate = isLastMessageOfChannel || isUnreadableMessage
                if (postUpdate) {
                    if (isLastMessageOfChannel) {
                        groupChannel.setLastMessageByCreatedAt(message)
                    }
                    if (isUnreadableMessage) {
                        groupChannel.unreadMessageCount = groupChannel.unreadMessageCount + 1
                    }
                    if (message.isMentionedFromSomeoneToMe) {
                        groupChannel.unreadMentionCount = groupChannel.unreadMentionCount + 1
                    }
                    // Flags the channel only when something above changed.
                    groupChannel.hasBeenUpdated = true
                }
            }

            // When nothing else changed, setLastMessageByCreatedAt's own result decides whether
            // the forced update counts.
            if (message.forceUpdateLastMessage && !postUpdate) {
                postUpdate = groupChannel.setLastMessageByCreatedAt(message)
            }

            // Update the member with the sender's properties.
            val sender = message._sender
            // The member copy is refreshed only when the sender is known and is a member.
            val member = groupChannel.getMember(sender?.userId)
            if (sender != null && member != null) {
                member.updateProperties(sender)
            }

            // MESG delivered.
            DeliveryTracker.messageDelivered(message)

            // The channel is re-cached only when changed, but the message below is stored in every
            // case.
            if (postUpdate) {
                channelManager.upsertChannel(channel)
            }

            channelManager.channelCacheManager.upsertMessagesAndNotify(
                channel,
                listOf(message)
            )

            // No ack is sent for super group channels when the app disables it.
            if (channel !is GroupChannel || !groupChannel.isSuper || groupChannel.isBroadcast
                || channelManager.appContext.appInfo?.disableSuperGroupMACK != true
            ) {
                // An ack goes out unless the channel is a non-broadcast super group and appInfo
                // sets disableSuperGroupMACK to true; missing appInfo counts as not disabled.
                // Messages from the current user are never acked, and the reply is ignored.
                if (channelManager.appContext.currentUser?.userId != sender?.userId) {
                    channelManager.requestQueue.send(
                        false,
                        MessageAckCommand(message.channelUrl, message.messageId)
                    ) { _ ->
                        // ignore
                    }
                }
            }

            // The caller uses this to decide on a channel changed broadcast.
            return postUpdate
        }
    }

    /**
     * Feed-only counterpart for handleNotificationMessageStatusUpdated.
     */
    internal class NotificationStatusBroadcast(
        private val channel: FeedChannel,
        private val messages: List<BaseMessage>
    ) : (ChannelHandlerDelegate) -> Unit {
        override fun invoke(broadcastFeedInternal: ChannelHandlerDelegate) {
            broadcastFeedInternal.onNotificationMessageStatusUpdated(channel, messages)
        }
    }

    /**
     * Wraps broadcastInternal as a function object. A (ChannelBroadcaster) -> Unit is accepted
     * where a receiver lambda is expected, because Kotlin treats the two function types as
     * interchangeable.
     */
    internal class BroadcastInternalInvoker(
        private val channelManager: ChannelManager
    ) : ((ChannelBroadcaster) -> Unit) -> Unit {
        override fun invoke(it: (ChannelBroadcaster) -> Unit) {
            channelManager.broadcastInternal(it)
        }
    }

    /**
     * Passed to broadcast when a channel's operators change.
     */
    internal class OperatorUpdatedBroadcast(
        private val channel: BaseChannel
    ) : (ChannelEventAdapter) -> Unit {
        override fun invoke(broadcast: ChannelEventAdapter) {
            broadcast.onOperatorUpdated(channel)
        }
    }

    /**
     * True for collections whose user id differs from the given user's, for use with filter.
     */
    internal class OtherUserPredicate(
        private val user: User
    ) : (BaseCollection) -> Boolean {
        override fun invoke(it: BaseCollection): Boolean {
            return it.userId != user.userId
        }
    }

    /**
     * Limited to GroupChannelEventAdapter handlers through broadcastGroupChannel.
     */
    internal class GroupChannelChangedBroadcast(
        private val channel: BaseChannel
    ) : (GroupChannelEventAdapter) -> Unit {
        override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
            broadcastGroupChannel.onChannelChanged(channel)
        }
    }

    /**
     * The channel must be a GroupChannel; the cast throws ClassCastException otherwise.
     */
    internal class PinnedMessageUpdatedBroadcast(
        private val channel: BaseChannel
    ) : (GroupChannelEventAdapter) -> Unit {
        override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
            broadcastGroupChannel.onPinnedMessageUpdated(channel as GroupChannel)
        }
    }
}
