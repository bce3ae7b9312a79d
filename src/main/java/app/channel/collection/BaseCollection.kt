/*
 * Base for collections that turn connection commands and channel callbacks into protected hooks
 * for subclasses to override, while keeping a lifecycle state guarded by one lock.
 * registerEventHandler subscribes a command listener to the event dispatcher and two channel
 * handlers to the channel manager. Commands become onAuthenticated, onAuthenticating or
 * onDisconnected calls. Channel callbacks become onChannelEvent or one of the other hooks, each
 * tagged with a SyncEventType and a ChannelEvent. cleanUp marks the collection DISPOSED, removes
 * those subscriptions and removes the collection from the channel manager. After that the
 * lifecycle can no longer change, and checkInitialized reports a non-initialized or disposed state
 * as a SendbirdException.
 */
package app.channel.collection

import androidx.annotation.CallSuper
import app.broadcast.ChannelHandlerDelegate
import app.broadcast.ChannelHandlerForwarder
import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.FeedChannel
import app.channel.GroupChannel
import app.channel.OpenChannel
import app.chatmain.SendbirdContext
import app.command.internal.AuthenticationCommand
import app.protocol.Command
import app.command.internal.ConnectionCommand
import app.command.internal.IdleCommand
import app.command.internal.LoginCommand
import app.command.internal.LogoutCommand
import app.command.internal.RetryCommand
import app.errors.ErrorCodes
import app.event.EventDispatcher
import app.event.EventListener
import app.json.RandomUtils
import app.message.BaseMessage
import app.user.MutedUser
import app.user.RestrictionInfo
import app.user.User
import cache.CacheState
import cache.toBaseCollectionLifecycle
import chat.init.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.StatsCollectorManager
import logging.Logger

/**
 * Sealed, so every subclass must be declared in this package and module. withEventDispatcher runs
 * a block with an EventDispatcher receiver, and it is how the command listener is subscribed and
 * unsubscribed.
 */
internal sealed class BaseCollection(
    internal val context: SendbirdContext,
    internal val channelManager: ChannelManager,
    internal val statCollectorManager: StatsCollectorManager,
    @Suppress("LeakingThis")
    internal val withEventDispatcher: (dispatcher: EventDispatcher.() -> Unit) -> Unit,
    internal val userId: String
) {
    /**
     * A random id for each instance. Both handler ids below are built from it, and
     * unregisterEventHandler passes those same ids to unsubscribe, so removal uses the keys that
     * registration used.
     */
    internal val instanceId = RandomUtils.generateRandomString()
    private val channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID_$instanceId"
    private val feedChannelHandlerId = "COLLECTION_FEED_CHANNEL_HANDLER_ID_$instanceId"

    init {
        Logger.dev("Creating collection(${this::class.java.simpleName}) for user: $userId. InstanceId: $instanceId")
    }

    /**
     * Backing state, starting at CREATED; the code here reads and writes it only through
     * internalCollectionLifecycle while holding lock.
     */
    private var lifecycle = CacheState.CREATED
    /**
     * Protected so subclasses can synchronize on the same monitor that guards the lifecycle.
     */
    protected val lock = Any()

    /**
     * Every read and write is synchronized. DISPOSED is terminal: a later set, for example to
     * INITIALIZED after cleanUp, is only logged and the state stays DISPOSED, so nothing can bring
     * a disposed collection back.
     */
    internal var internalCollectionLifecycle: CacheState
        get() = synchronized(lock) { lifecycle }
        set(value) {
            synchronized(lock) {
                Logger.dev("set lifeCycle: $value")
                if (lifecycle != CacheState.DISPOSED) {
                    lifecycle = value
                } else {
                    Logger.dev("already disposed when trying to set $value")
                }
            }
        }

    /**
     * Interface to expose [CollectionLifecycle] to public
     *
     * @see [CollectionLifecycle]
     *
     */
    val collectionLifecycle: CollectionLifecycle
        get() = internalCollectionLifecycle.toBaseCollectionLifecycle()

    /**
     * Disposes this collection.
     */
    abstract fun dispose()

    /**
     * Overrides must call super so that all three steps run. The state is set to DISPOSED first,
     * so isLive is already false while the handlers are being unsubscribed and the collection is
     * removed from channelManager.
     */
    @CallSuper
    internal open fun cleanUp(kill: Boolean) {
        internalCollectionLifecycle = CacheState.DISPOSED
        unregisterEventHandler()
        channelManager.removeCollection(this)
    }

    /** Whether the collection is initialized and not disposed, so it delivers events. */
    protected val isLive: Boolean
        get() = internalCollectionLifecycle == CacheState.INITIALIZED

    /**
     * True once cleanUp has run, or once DISPOSED has been set directly, and it stays true from
     * then on.
     */
    protected val isDisposed: Boolean
        get() = internalCollectionLifecycle == CacheState.DISPOSED

    /**
     * Same test as isLive, but it also logs the current state each time it is read.
     */
    protected val isInitialized: Boolean
        get() {
            Logger.dev("BaseCollection lifecycle: $internalCollectionLifecycle")
            return internalCollectionLifecycle == CacheState.INITIALIZED
        }

    /**
     * Called when the connection has been authenticated.
     */
    internal abstract fun onAuthenticated()

    /**
     * Called while the connection is being authenticated.
     */
    internal abstract fun onAuthenticating(fromReconnect: Boolean)

    /**
     * Called when the connection has been lost or closed.
     */
    internal abstract fun onDisconnected(logout: Boolean)

    /**
     * Maps connection commands to hooks. AuthenticationCommand calls onAuthenticated;
     * LogoutCommand calls onDisconnected(true); RetryCommand or IdleCommand calls
     * onDisconnected(false); LoginCommand calls onAuthenticating(false) and ConnectionCommand
     * calls onAuthenticating(true). Any other command is ignored. The method is open, so a
     * subclass can handle more commands.
     */
    internal open fun handleCommand(command: Command) {
        when (command) {
            is AuthenticationCommand -> {
                onAuthenticated()
            }
            is LogoutCommand -> {
                onDisconnected(true)
            }
            is RetryCommand, is IdleCommand -> {
                onDisconnected(false)
            }
            is LoginCommand, is ConnectionCommand -> {
                onAuthenticating(command is ConnectionCommand)
            }
            else -> {

            }
        }
    }

    /**
     * Handles each command synchronously and then calls completionHandler to signal the
     * dispatcher. It is stored in a field so that subscribe and unsubscribe receive the same
     * listener instance.
     */
    private val commandHandler = EventListener { command, completionHandler ->
        handleCommand(command)
        completionHandler()
    }

    /**
     * Called with the current user's restriction info when that user is muted, and with null when
     * that user is unmuted.
     */
    protected open fun onRestrictionChanged(restrictionInfo: RestrictionInfo?) {
        // Do nothing. Override this method.
    }

    /**
     * This hook and those below do nothing here; subclasses override them to apply events. The
     * message passed in is the clone made in the forwarder, not the handler's own instance.
     */
    protected open fun onMessageReceived2(collectionEventSource: SyncEventType, channel: BaseChannel, message: BaseMessage) {
        // Do nothing. Override this method.
    }

    /**
     * From live events this always gets a one-element list, built from a single updated message.
     */
    protected open fun onMessageUpdated2(collectionEventSource: SyncEventType, channel: BaseChannel, messages: List<BaseMessage>) {
        // Do nothing. Override this method.
    }

    protected open fun onMessageDeleted2(collectionEventSource: SyncEventType, channel: BaseChannel, msgId: Long) {
        // Do nothing. Override this method.
    }

    /**
     * Gets only the URL and type, because the forwarder's deletion callback carries no channel
     * object.
     */
    protected open fun onChannelDeleted2(collectionEventSource: SyncEventType, eventDetail: ChannelEvent, channelUrl: String, channelType: ChannelType) {
        // Do nothing. Override this method.
    }

    /**
     * Member-count changes for several group channels arrive together in one call.
     */
    protected open fun onChannelMembersChanged(collectionEventSource: SyncEventType, eventDetail: ChannelEvent, channels: List<BaseChannel>) {
        // Do nothing. Override this method.
    }

    /**
     * The general hook for channel events; eventDetail carries any payload, for example
     * MentionReceived(message) or MetaDataUpdated(map).
     */
    protected open fun onChannelEvent(collectionEventSource: SyncEventType, eventDetail: ChannelEvent, channel: BaseChannel) {
        // Do nothing. Override this method.
    }

    /**
     * Called instead of onChannelEvent when the user who left, was banned or declined an
     * invitation is the current user.
     */
    protected open fun onSelfLeftChannel(collectionEventSource: SyncEventType, eventDetail: ChannelEvent, channel: BaseChannel) {
        // Do nothing. Override this method.
    }

    /**
     * Throws unless the state is INITIALIZED. DISPOSED gives ERR_COLLECTION_DISPOSED, and CREATED
     * or INITIALIZED_CACHE gives ERR_INVALID_INITIALIZATION; any other state returns without
     * throwing. Example: a collection that has reached only INITIALIZED_CACHE still throws.
     */
    @Throws(SendbirdException::class)
    protected fun checkInitialized() {
        if (!isInitialized) {
            when (internalCollectionLifecycle) {
                CacheState.DISPOSED -> throw SendbirdException("Collection has been disposed.", ErrorCodes.ERR_COLLECTION_DISPOSED)
                CacheState.INITIALIZED_CACHE, CacheState.CREATED -> throw SendbirdException("Collection has not been initialized.", ErrorCodes.ERR_INVALID_INITIALIZATION)
                else -> {
                }
            }
        }
    }

    /**
     * Subscribes commandHandler, then a forwarder under channelHandlerId and a feed delegate under
     * feedChannelHandlerId. unregisterEventHandler undoes all three.
     */
    internal open fun registerEventHandler() {
        withEventDispatcher { subscribe(commandHandler) }
        channelManager.subscribeInternal(
            channelHandlerId,
            object : ChannelHandlerForwarder() {
                override fun onChannelChanged(channel: BaseChannel) {
                    // Open-channel events are dropped here and by the matching checks below;
                    // callbacks typed to GroupChannel need no such check.
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_CHANGED,
                        ChannelEvent.ChannelChanged,
                        channel
                    )
                }

                override fun onChannelDeleted(channelUrl: String, channelType: ChannelType) {
                    // Deletion gives no channel object, so the open-channel filter tests
                    // channelType instead.
                    if (channelType == ChannelType.OPEN) return

                    onChannelDeleted2(
                        SyncEventType.EVENT_CHANNEL_DELETED,
                        ChannelEvent.ChannelDeleted,
                        channelUrl,
                        channelType
                    )
                }

                override fun onChannelFrozen(channel: BaseChannel) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_FROZEN,
                        ChannelEvent.ChannelFrozen,
                        channel
                    )
                }

                override fun onChannelHidden(channel: GroupChannel) {
                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_HIDDEN,
                        ChannelEvent.ChannelHidden,
                        channel
                    )
                }

                override fun onChannelMemberCountChanged(groupChannels: List<GroupChannel>) {
                    onChannelMembersChanged(
                        SyncEventType.EVENT_CHANNEL_MEMBER_COUNT_CHANGED,
                        ChannelEvent.ChannelMemberCountChanged,
                        groupChannels
                    )
                }

                override fun onChannelUnfrozen(channel: BaseChannel) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_UNFROZEN,
                        ChannelEvent.ChannelUnfrozen,
                        channel
                    )
                }

                override fun onDeliveryStatusUpdated(channel: GroupChannel) {
                    onChannelEvent(
                        SyncEventType.EVENT_DELIVERY_STATUS_UPDATED,
                        ChannelEvent.DeliveryStatusUpdated,
                        channel
                    )
                }

                override fun onMentionReceived(channel: BaseChannel, message: BaseMessage) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_MENTION,
                        ChannelEvent.MentionReceived(message),
                        channel
                    )
                }

                override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
                    if (channel is OpenChannel) return

                    onMessageDeleted2(
                        SyncEventType.EVENT_MESSAGE_DELETED,
                        channel,
                        msgId
                    )
                }

                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                    if (channel is OpenChannel) return

                    // The hook receives BaseMessage.clone(message) instead of the incoming
                    // instance; if clone returns null, the event is dropped.
                    BaseMessage.clone(message)?.let {
                        onMessageReceived2(
                            SyncEventType.EVENT_MESSAGE_RECEIVED,
                            channel,
                            it
                        )
                    }
                }

                override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
                    if (channel is OpenChannel) return

                    // The same cloning applies here; the clone is wrapped with listOf because the
                    // hook takes a list.
                    BaseMessage.clone(message)?.let {
                        onMessageUpdated2(
                            SyncEventType.EVENT_MESSAGE_UPDATED,
                            channel,
                            listOf(it)
                        )
                    }
                }

                override fun onMetaCountersCreated(channel: BaseChannel, garteRiaMap: Map<String, Int>) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_GARTERIA_CREATED,
                        ChannelEvent.MetaCountersCreated(garteRiaMap),
                        channel
                    )
                }

                override fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_GARTERIA_DELETED,
                        ChannelEvent.MetaCountersDeleted(keys),
                        channel
                    )
                }

                override fun onMetaCountersUpdated(channel: BaseChannel, garteRiaMap: Map<String, Int>) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_GARTERIA_UPDATED,
                        ChannelEvent.MetaCountersUpdated(garteRiaMap),
                        channel
                    )
                }

                override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_METADATA_CREATED,
                        ChannelEvent.MetaDataCreated(metaDataMap),
                        channel
                    )
                }

                override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_METADATA_DELETED,
                        ChannelEvent.MetaDataDeleted(keys),
                        channel
                    )
                }

                override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_CHANNEL_METADATA_UPDATED,
                        ChannelEvent.MetaDataUpdated(metaDataMap),
                        channel
                    )
                }

                override fun onOperatorUpdated(channel: BaseChannel) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_OPERATOR_UPDATED,
                        ChannelEvent.OperatorUpdated,
                        channel
                    )
                }

                override fun onPinnedMessageUpdated(channel: GroupChannel) {
                    onChannelEvent(
                        SyncEventType.EVENT_PINNED_MESSAGE_UPDATED,
                        ChannelEvent.PinnedMessageUpdated,
                        channel
                    )
                }

                override fun onReadStatusUpdated(channel: GroupChannel) {
                    onChannelEvent(
                        SyncEventType.EVENT_READ_STATUS_UPDATED,
                        ChannelEvent.ReadStatusUpdated,
                        channel
                    )
                }

                override fun onTypingStatusUpdated(channel: GroupChannel) {
                    onChannelEvent(
                        SyncEventType.EVENT_TYPING_STATUS_UPDATED,
                        ChannelEvent.TypingStatusUpdated,
                        channel
                    )
                }

                // Bans go through onLeaveChannel, so a ban of the current user reaches
                // onSelfLeftChannel instead of onChannelEvent.
                override fun onUserBanned(channel: BaseChannel, restrictedUser: MutedUser) {
                    if (channel is OpenChannel) return

                    onLeaveChannel(
                        SyncEventType.EVENT_USER_BANNED,
                        ChannelEvent.UserBanned(restrictedUser),
                        channel,
                        restrictedUser
                    )
                }

                // The invitee is the user compared against the current user; the inviter may be
                // null and travels only in the event detail.
                override fun onUserDeclinedInvitation(channel: GroupChannel, inviter: User?, invitee: User) {
                    onLeaveChannel(
                        SyncEventType.EVENT_USER_DECLINED_INVITATION,
                        ChannelEvent.UserDeclinedInvitation(inviter, invitee),
                        channel,
                        invitee
                    )
                }

                override fun onUserJoined(channel: GroupChannel, user: User) {
                    onChannelEvent(
                        SyncEventType.EVENT_USER_JOINED,
                        ChannelEvent.UserJoined(user),
                        channel
                    )
                }

                // A leave is routed like a ban, so the current user leaving triggers
                // onSelfLeftChannel.
                override fun onUserLeft(channel: GroupChannel, user: User) {
                    onLeaveChannel(
                        SyncEventType.EVENT_USER_LEFT,
                        ChannelEvent.UserLeft(user),
                        channel,
                        user
                    )
                }

                override fun onUserMuted(channel: BaseChannel, restrictedUser: MutedUser) {
                    if (channel is OpenChannel) return

                    // The restriction hook runs before the channel event, and only when the muted
                    // user's id matches context.currentUser.
                    if (restrictedUser.userId == context.currentUser?.userId) {
                        onRestrictionChanged(restrictedUser.restrictionInfo)
                    }

                    onChannelEvent(
                        SyncEventType.EVENT_USER_MUTED,
                        ChannelEvent.UserMuted(restrictedUser),
                        channel
                    )
                }

                override fun onUserReceivedInvitation(channel: GroupChannel, inviter: User?, invitees: List<User>) {
                    onChannelEvent(
                        SyncEventType.EVENT_USER_RECEIVED_INVITATION,
                        ChannelEvent.UserReceivedInvitation(inviter, invitees),
                        channel
                    )
                }

                override fun onUserUnbanned(channel: BaseChannel, user: User) {
                    if (channel is OpenChannel) return

                    onChannelEvent(
                        SyncEventType.EVENT_USER_UNBANNED,
                        ChannelEvent.UserUnbanned(user),
                        channel
                    )
                }

                override fun onUserUnmuted(channel: BaseChannel, user: User) {
                    if (channel is OpenChannel) return

                    // Unmuting the current user clears the restriction by passing null.
                    if (user.userId == context.currentUser?.userId) {
                        onRestrictionChanged(null)
                    }

                    onChannelEvent(
                        SyncEventType.EVENT_USER_UNMUTED,
                        ChannelEvent.UserUnmuted(user),
                        channel
                    )
                }
            }
        )

        // Second subscription, for feed channels. It ignores received messages and forwards
        // read-status changes under the same EVENT_READ_STATUS_UPDATED and ReadStatusUpdated used
        // for group channels.
        channelManager.subscribeInternal(
            feedChannelHandlerId,
            object : ChannelHandlerDelegate() {
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                    // Intentionally ignored.
                }

                override fun onReadStatusUpdated(channel: FeedChannel) {
                    onChannelEvent(
                        SyncEventType.EVENT_READ_STATUS_UPDATED,
                        ChannelEvent.ReadStatusUpdated,
                        channel
                    )
                }
            }
        )
    }

    /**
     * Compares leftUser with SendbirdChat.currentUser: a matching id goes to onSelfLeftChannel,
     * and anything else goes to onChannelEvent. When there is no current user, the ids cannot
     * match, so the event goes to onChannelEvent.
     */
    private fun onLeaveChannel(source: SyncEventType, eventDetail: ChannelEvent, channel: BaseChannel, leftUser: User) {
        Logger.dev("onLeaveChannel() source: $source, detail: $eventDetail, channel: ${channel.url}, user: ${leftUser.userId}")
        if (SendbirdChat.currentUser?.userId == leftUser.userId) {
            onSelfLeftChannel(source, eventDetail, channel)
        } else {
            onChannelEvent(source, eventDetail, channel)
        }
    }

    /**
     * Reverses registerEventHandler with the same listener instance and the same handler ids.
     * cleanUp calls it after the state has become DISPOSED.
     */
    internal open fun unregisterEventHandler() {
        Logger.dev("unregister")
        withEventDispatcher { unsubscribe(commandHandler) }
        channelManager.unsubscribe(true, channelHandlerId)
        channelManager.unsubscribe(true, feedChannelHandlerId)
    }
}
