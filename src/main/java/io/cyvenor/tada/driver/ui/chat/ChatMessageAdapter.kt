/*
 * Backs a RecyclerView chat screen with one newest-first list of ChatMessage items: index 0 is the
 * newest message and the last index is the oldest. Items come from a cached file (load), from
 * channel queries (loadLatestMessages and loadPreviousMessages, which share the loadingPrevious
 * guard), and from callers that add, update, delete or change an item's send state. Each
 * successful message is rewrapped with its text linkified for phone numbers found for the current
 * region. After most changes setLastReadIndex recomputes the row that shows the read divider, and
 * then the adapter is notified. Binding picks a layout by sender and message kind, and translation
 * of other users' messages goes through the ChatManager connection and the channel before the item
 * is replaced at its position.
 */
package io.cyvenor.tada.driver.ui.chat

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import chat.init.SendbirdChat
import app.channel.GroupChannel
import app.channel.TargetType
import com.sendbird.android.exception.SendbirdException
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import params.GroupChannelCreateParams
import params.MessageListParams
import app.ui.binding.ChatMessageBinding
import app.ui.binding.ChatMessageBinding2
import app.ui.binding.ChatMessageBinding3
import app.ui.binding.ChatMessageBinding4
import app.ui.binding.ChatMessageBinding5
import app.ui.binding.RelativeRootBinding
import app.compose.util.LocalizedStringFormatter
import app.callback.MessageListHandler2
import io.cyvenor.tada.driver.model.RegionConfiguration
import java.io.File
import java.io.IOException
import java.util.Hashtable
import app.extension.getLocaleConfiguration
import chat.ChatManager
import app.bank.display.PhoneNumberParser
import app.ui.toMinutes
import io.cyvenor.tada.driver.ui.chat.MessageLinkifier
import io.cyvenor.tada.driver.ui.chat.MyMessagePair
import io.cyvenor.tada.driver.ui.chat.ChatDateFormatter
import timber.log.Timber

/**
 * The context may be null or swapped later through setContext. It is used to inflate layouts and
 * to find the cache directory for load and save. currentUserId decides which messages count as
 * "mine" for view types, grouping and the read divider.
 */
class ChatMessageAdapter(
    private var context: Context?,
    private val currentUserId: String,
    private val phoneNumberUtilProvider: PhoneNumberParser,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Implemented by callers to receive taps on image items. The adapter only passes the listener
     * through to the image view holders.
     */
    interface ImageClickListener {
        fun onImageItemClick(message: ChatMessage)
    }

    /**
     * Long-press callbacks. User and file items report their adapter position with the message;
     * admin messages report only the message.
     */
    interface ItemLongClickListener {
        fun onUserMessageItemLongClick(message: ChatMessage, position: Int)
        fun onAdminMessageItemLongClick(message: AdminMessage)
    }

    /**
     * Passed to the holders as the failed-item listener; it handles taps on user and file items.
     */
    interface ChatItemClickListener {
        fun onUserMessageItemClick(message: ChatMessage)
        fun onFileMessageItemClick(imageUrl: ChatMessage)
    }

    /**
     * Given to MessageLinkifier, so the phone-number spans it builds call back here with the
     * tapped number.
     */
    interface LinkClickListener {
        fun onPhoneNumberClick(phoneNumber: String)
    }


    /**
     * Needed only for translation: translateMessage connects through it first, and does nothing
     * while it is null.
     */
    private var chatManager: ChatManager? = null

    /**
     * Target of every query, read-state check, translation and save. load or setChatManager fills
     * it; while it is null, loading, the read divider and save all return early.
     */
    private var channel: GroupChannel? = null


    private val pendingRequestIds: ArrayList<String>

    /**
     * Adapter position of the row marked as the last one read by the other side; -1 means no row
     * is marked. setLastReadIndex sets it, and onBindViewHolder compares it with each position.
     */
    private var lastReadIndex = -1

    /**
     * Set while a latest or previous page query is in flight, so only one query runs at a time.
     * Both load callbacks clear it, whether or not the query failed.
     */
    private var loadingPrevious: Boolean

    /**
     * Newest message at index 0. loadPreviousMessages relies on this order when it reads the
     * oldest timestamp from the last index, and both comparators sort by createdAt descending to
     * keep it.
     */
    private val messages: MutableList<ChatMessage>

    private val uriCache = Hashtable<String, Uri>()

    private var failedItemIconClickListener: ChatItemClickListener? = null

    private var imageClickListener: ImageClickListener? = null

    private var itemLongClickListener: ItemLongClickListener? = null
    private var linkClickListener: LinkClickListener? = null
    /**
     * When this is null, phone-number detection falls back to the Singapore region code.
     */
    private var region: RegionConfiguration? = null
    /**
     * Forwarded to TranslatableMessageViewHolder on every bind; the adapter itself does not branch
     * on it.
     */
    private var supportTranslation = false

    init {
        this.messages = ArrayList()
        this.pendingRequestIds = ArrayList()
        this.loadingPrevious = false
    }

    /**
     * Keeps only successful messages sent by currentUserId, each paired with its index in the full
     * list so a later result can be mapped back to an adapter position. Pending and failed items
     * are left out even though the current user sent them, so they can never carry the read
     * divider. Example: senders [me, other, me] give pairs (0, first) and (2, third).
     */
    private fun buildMyMessagePairs(messages: List<ChatMessage>): List<MyMessagePair> {
        return messages.withIndex()
            .filter {
                when (val message = it.value) {
                    is ChatMessage.SuccessBaseMessage -> {
                        message.baseMessage.sender?.userId == currentUserId
                    }

                    is ChatMessage.FailedFileMessage,
                    is ChatMessage.FailedUserMessage,
                    is ChatMessage.LoadingFileMessage,
                    is ChatMessage.LoadingUserMessage -> {
                        false
                    }
                }
            }
            .map { MyMessagePair(it.index, it.value) }
    }

    /**
     * Asks the phone number parser for number spans in the text and copies each span into this
     * package's PhoneNumbersInMessage. The result is null exactly when the parser returns null,
     * and it is handed straight to MessageLinkifier.
     */
    private fun findPhoneNumbers(message: String): List<PhoneNumbersInMessage>? {
        val regionCode = region?.code ?: RegionConfiguration.SINGAPORE.code
        val numbers = phoneNumberUtilProvider.findPhoneNumbers(
            text = message,
            regionCode = regionCode,
        )

        return numbers?.map {
            PhoneNumbersInMessage(
                startPosition = it.startPosition,
                endPosition = it.endPosition,
                rawPhoneNumber = it.rawPhoneNumber,
                nationalNumber = it.nationalNumber,
                countryCode = it.countryCode
            )
        }
    }

    /**
     * On an error the callback leaves the current channel as it was; otherwise it stores the given
     * channel, even a null one.
     */
    private fun onChannelCreated(channel: GroupChannel?, e: SendbirdException?) {
        if (e != null) {
            return
        }
        this.channel = channel
    }

    /**
     * Callback for loadLatestMessages. On success it replaces the whole list with the returned
     * page. Any error or empty page leaves the current items unchanged.
     */
    private fun onLatestMessagesLoaded(
        handler: MessageListHandler2?,
        failedList: List<ChatMessage>?,
        list: List<BaseMessage>?,
        e: SendbirdException?
    ) {
        handler?.onResult(list, e)
        // The handler has already seen the result, including errors. A null list leaves the
        // messages untouched.
        loadingPrevious = false
        // The guard flag is cleared before any early return, so a failed or empty query does not
        // block the next load.
        val loadedMessages = list?.toMutableList() ?: return
        if (e != null) {
            Timber.e(e)
            return
        }
        if (loadedMessages.size <= 0) {
            return
        }
        // Pending or failed items that already carry a base message are kept in front.
        for (message in messages) {
            // Each match is inserted at 0, so matches end up in reverse order of their list
            // position. Example: qualifying items A then B become [B, A, ...loaded]. Every kept
            // item is rewrapped below as a plain SuccessBaseMessage.
            if ((message is FailedMessageProvider || message is LocalMessage) &&
                message is ChatMessage.SuccessBaseMessage
            ) {
                loadedMessages.add(0, message.baseMessage)
            }
        }
        // The list is rebuilt from base messages only, and each one gets a fresh linkified text
        // from the current region and link listener.
        messages.clear()
        for (baseMessage in loadedMessages) {
            messages.add(
                ChatMessage.SuccessBaseMessage(
                    baseMessage,
                    linkedPlainMessage = MessageLinkifier.makeClickableLinkMessage(
                        message = baseMessage.message,
                        phoneNumbers = findPhoneNumbers(baseMessage.message),
                        clickListener = linkClickListener
                    )
                )
            )
        }
        // Failed items from the caller are appended, and the sort then restores newest-first order
        // across the merged list.
        if (failedList != null && failedList.isNotEmpty()) {
            failedList.forEach { messages.add(it) }
            if (messages.size > 1) {
                messages.sortWith(CreatedAtReverseComparator())
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Callback for loadPreviousMessages. The page holds messages older than the current oldest
     * item, so it is appended at the end, keeping the list newest first. An empty page still
     * refreshes the divider and the view.
     */
    private fun onPreviousMessagesLoaded(
        handler: MessageListHandler2?,
        list: List<BaseMessage>?,
        e: SendbirdException?
    ) {
        handler?.onResult(list, e)
        loadingPrevious = false
        if (e != null) {
            Timber.e(e)
            return
        }
        if (list == null) {
            return
        }
        for (baseMessage in list) {
            val phoneNumbers = findPhoneNumbers(baseMessage.message)
            messages.add(
                ChatMessage.SuccessBaseMessage(
                    baseMessage,
                    linkedPlainMessage = MessageLinkifier.makeClickableLinkMessage(
                        message = baseMessage.message,
                        phoneNumbers = phoneNumbers,
                        clickListener = linkClickListener
                    )
                )
            )
        }
        setLastReadIndex()
        notifyDataSetChanged()
    }

    /**
     * Checks the three conditions setLastReadIndex needs, in order, and logs the first one that
     * fails.
     */
    private fun isReadyForLastRead(
        channel: GroupChannel?,
        myMessagePairList: List<MyMessagePair>
    ): Boolean {
        return when {
            channel == null -> {
                Timber.i("channel is null")
                false
            }

            myMessagePairList.isEmpty() -> {
                Timber.i("myMessagePairList is empty")
                false
            }

            SendbirdChat.currentUser == null -> {
                Timber.i("getCurrentUser is null")
                false
            }

            else -> true
        }
    }

    /**
     * Decides whether a row starts a new group and should show its time. The previous message is
     * the next-older item (position + 1). It returns true when the sender changes, when there is
     * no older item, or when the two createdAt values fall in different minutes after toMinutes.
     * Pending and failed items count as sent by currentUserId. Example: two messages from the same
     * sender whose toMinutes values are equal give false, so only the older one starts the group.
     */
    private fun isNewDateGroup(currMessage: ChatMessage, prevMessage: ChatMessage?): Boolean {
        val createdAt = currMessage.createdAt.toMinutes()
        val prevTs = prevMessage?.let { it.createdAt.toMinutes() }
        val senderId = when (currMessage) {
            is ChatMessage.SuccessBaseMessage -> currMessage.baseMessage.sender?.userId
            is ChatMessage.FailedFileMessage,
            is ChatMessage.FailedUserMessage,
            is ChatMessage.LoadingFileMessage,
            is ChatMessage.LoadingUserMessage -> currentUserId
        }
        val prevSenderId = when (prevMessage) {
            is ChatMessage.SuccessBaseMessage -> prevMessage.baseMessage.sender?.userId
            is ChatMessage.FailedFileMessage,
            is ChatMessage.FailedUserMessage,
            is ChatMessage.LoadingFileMessage,
            is ChatMessage.LoadingUserMessage -> currentUserId
            else -> null
        }

        return senderId != prevSenderId || prevTs == null || createdAt != prevTs
    }

    /**
     * First step of the translation chain. It reads the app locale, connects the chat server, then
     * asks for a translation into that locale. A connection failure reports the original message
     * back as failed. While chatManager is null, nothing is called and onResult never runs.
     */
    private fun translateMessage(
        context: Context,
        message: ChatMessage.SuccessBaseMessage,
        onResult: (ChatMessage.SuccessBaseMessage) -> Unit
    ) {
        val localeStr = context.getLocaleConfiguration().appLocaleStr
        chatManager?.also {
            it.connectChatServer(onSuccess = {
                requestTranslation(message, localeStr, onResult)
            }, onFailure = {
                onTranslationFailed(onResult, message)
            })
        }
    }

    /**
     * The message must wrap a UserMessage. This holds on the path from
     * TranslatableMessageViewHolder, which is only created for VIEW_TYPE_USER_MESSAGE_OTHER, a
     * type given only to successful user messages. While the channel is null, no request is made.
     */
    private fun requestTranslation(
        message: ChatMessage.SuccessBaseMessage,
        localeStr: String,
        onResult: (ChatMessage.SuccessBaseMessage) -> Unit
    ) {
        channel?.also {
            it.translateUserMessage(message.baseMessage as UserMessage, listOf(localeStr)) { userMessage, ex ->
                onTranslationResult(localeStr, onResult, userMessage, ex)
            }
        }
    }

    /**
     * Builds a new SuccessBaseMessage from the returned message instead of changing the bound one.
     * It marks the item translated when the locale key is present in translations, and failed
     * otherwise. A null message ends the chain, so onResult is not called and the row keeps its
     * current state.
     */
    private fun onTranslationResult(
        localeStr: String,
        onResult: (ChatMessage.SuccessBaseMessage) -> Unit,
        userMessage: UserMessage?,
        ex: SendbirdException?
    ) {
        if (userMessage == null) {
            return
        }
        val translatedMessage = userMessage.translations[localeStr]
        val mutableChatBaseMessage = ChatMessage.SuccessBaseMessage(userMessage)

        if (translatedMessage != null) {
            mutableChatBaseMessage.translated = true
            mutableChatBaseMessage.translationFailed = false
            mutableChatBaseMessage.translatedMessage = translatedMessage
        } else {
            mutableChatBaseMessage.translated = false
            mutableChatBaseMessage.translationFailed = true
        }

        onResult(mutableChatBaseMessage)
    }

    /**
     * Changes the passed item itself, not a copy, and reports it back, so the row can show that
     * translation failed.
     */
    private fun onTranslationFailed(
        onResult: (ChatMessage.SuccessBaseMessage) -> Unit,
        mutableChatBaseMessage: ChatMessage.SuccessBaseMessage
    ) {
        mutableChatBaseMessage.translated = false
        mutableChatBaseMessage.translationFailed = true
        onResult(mutableChatBaseMessage)
    }

    /**
     * Entry point used by the holder's translateRequest. The position is the adapter position at
     * bind time, and the result is written back at that same position.
     */
    private fun translateAndRefresh(
        context: Context,
        position: Int,
        message: ChatMessage.SuccessBaseMessage
    ) {
        translateMessage(context, message) { result ->
            onTranslationReceived(position, result)
        }
    }

    /**
     * Stores the translated item at the given position and redraws that row. When there is a fresh
     * translated text and no prior failure, it first builds a linkified version of the
     * translation, so phone numbers in the translated text are clickable as well.
     */
    private fun onTranslationReceived(position: Int, result: ChatMessage.SuccessBaseMessage) {
        val translatedRawText = result.translatedMessage
        val updatedMessages = messages
        // Items that already hold linkified translation text, have no translated text, or failed
        // are stored as they are, without linking again.
        if (result.linkedTranslationMessage != null || translatedRawText == null || result.translationFailed) {
            result.translationFailed = result.translationFailed
            notifyItemChanged(position)
        } else {
            val phoneNumbers = findPhoneNumbers(translatedRawText)
            result.linkedTranslationMessage = MessageLinkifier.makeClickableLinkMessage(
                message = translatedRawText,
                phoneNumbers = phoneNumbers,
                clickListener = linkClickListener
            )
            result.translationFailed = false
        }
        updatedMessages[position] = result
        notifyItemChanged(position)
    }

    /**
     * Puts a new item at the top as the newest. A successful message is rewrapped so its text gets
     * phone links; pending or failed items are stored unchanged.
     */
    fun addFirst(message: ChatMessage) {
        val chatMessage = if (message is ChatMessage.SuccessBaseMessage) {
            val phoneNumbers = findPhoneNumbers(message.baseMessage.message)
            ChatMessage.SuccessBaseMessage(
                message.baseMessage,
                linkedPlainMessage = MessageLinkifier.makeClickableLinkMessage(
                    message = message.baseMessage.message,
                    phoneNumbers = phoneNumbers,
                    clickListener = linkClickListener
                )
            )
        } else {
            message
        }
        messages.add(
            0, chatMessage
        )
        setLastReadIndex()
        notifyDataSetChanged()
    }

    /**
     * Removes the first successful message with this id and refreshes the divider. Unknown ids and
     * non-successful items are ignored.
     */
    fun delete(msgId: Long) {
        for (message in messages) {
            if (message !is ChatMessage.SuccessBaseMessage) {
                continue
            }

            if (message.baseMessage.messageId == msgId) {
                messages.remove(message)
                setLastReadIndex()
                notifyDataSetChanged()

                // The loop stops right after the removal, so it does not keep iterating the list
                // it just changed.
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Maps each item to a layout code. Successful user and file messages split by sender, and
     * admin messages share one type. Pending and failed items always use the "me" variants of user
     * or file. A successful message of any other kind gets -1, which onCreateViewHolder turns into
     * an empty fallback row.
     */
    override fun getItemViewType(position: Int): Int {
        val chatMessage = messages[position]
        if (chatMessage is ChatMessage.SuccessBaseMessage) {
            if (chatMessage.baseMessage is UserMessage) {
                return if (chatMessage.baseMessage.sender?.userId == currentUserId) {
                    VIEW_TYPE_USER_MESSAGE_ME
                } else {
                    VIEW_TYPE_USER_MESSAGE_OTHER
                }
            }
        }

        if (chatMessage is ChatMessage.SuccessBaseMessage) {
            if (chatMessage.baseMessage is FileMessage) {
                return if (chatMessage.baseMessage.sender?.userId == currentUserId) {
                    VIEW_TYPE_IMAGE_MESSAGE_ME
                } else {
                    VIEW_TYPE_IMAGE_MESSAGE_OTHER
                }
            }
        }

        if (chatMessage is ChatMessage.SuccessBaseMessage) {
            if (chatMessage.baseMessage is AdminMessage) {
                return VIEW_TYPE_ADMIN_MESSAGE
            }
        }

        if (chatMessage is ChatMessage.FailedUserMessage) {
            return VIEW_TYPE_USER_MESSAGE_ME
        }

        if (chatMessage is ChatMessage.FailedFileMessage) {
            return VIEW_TYPE_IMAGE_MESSAGE_ME
        }

        if (chatMessage is ChatMessage.LoadingUserMessage) {
            return VIEW_TYPE_USER_MESSAGE_ME
        }

        if (chatMessage is ChatMessage.LoadingFileMessage) {
            return VIEW_TYPE_IMAGE_MESSAGE_ME
        }

        return -1
    }

    /**
     * Position of the oldest item, or -1 when the list is empty.
     */
    fun getLastIndex(): Int {
        return messages.size - 1
    }

    fun load(channelUrl: String, failedList: List<ChatMessage>?) {
        try {
            val applicationFilesDir =
                context?.let { File(it.cacheDir, SendbirdChat.applicationId ?: "") } ?: return
            applicationFilesDir.mkdirs()
            // The file name hashes the user id together with the channel URL, matching the name
            // save builds from channel.url, so each user and channel pair has its own cache file.
            val dataSetFile = File(
                applicationFilesDir,
                MessageLinkifier.generateMD5(currentUserId + channelUrl) + ".data"
            )
            val data = FileStorage.loadFromFile(dataSetFile)
            val dataSplit = data.split("\n".toRegex())
            // The stored channel replaces the current one, so later queries and the read divider
            // use the cached channel.
            channel = GroupChannel.buildFromSerializedData(Base64.decode(dataSplit[0], Base64.NO_WRAP))
            messages.clear()
            for (i in 1 until dataSplit.size) {
                val baseMessage = Base64.decode(dataSplit[i], Base64.NO_WRAP).let {
                    BaseMessage.buildFromSerializedData(
                        it
                    )
                } ?: return

                messages.add(
                    ChatMessage.SuccessBaseMessage(
                        baseMessage,
                        linkedPlainMessage = MessageLinkifier.makeClickableLinkMessage(
                            message = baseMessage.message,
                            phoneNumbers = findPhoneNumbers(baseMessage.message),
                            clickListener = linkClickListener
                        )
                    )
                )
            }
            failedList?.also {
                messages.addAll(it)
                if (messages.size > 1) {
                    messages.sortWith(CreatedAtDescendingComparator())
                }
            }
            setLastReadIndex()
            notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Fetches the newest page for the channel. Starting at Long.MAX_VALUE with inclusive set means
     * no message is too new to be included, and limit caps the page size. It does nothing while
     * another load runs or while there is no channel. The flag is set only after the channel
     * check, so a missing channel never leaves it stuck.
     */
    fun loadLatestMessages(
        limit: Int,
        failedList: List<ChatMessage>?,
        handler: MessageListHandler2?
    ) {
        if (loadingPrevious) {
            return
        }
        val channel = channel ?: return
        loadingPrevious = true
        val listQuery = MessageListParams()
        listQuery.previousResultSize = limit
        listQuery.reverse = true
        listQuery.inclusive = true
        listQuery.messageTypeFilter = TargetType.ALL
        channel?.getMessagesByTimestamp(Long.MAX_VALUE, listQuery) { list, e ->
            onLatestMessagesLoaded(handler, failedList, list, e)
        }
    }

    /**
     * Fetches up to limit messages older than the oldest item held, using that item's createdAt as
     * the bound. With an empty list it starts from Long.MAX_VALUE, like the latest load. Example:
     * if the last item was created at 1000, the query asks for messages before 1000.
     */
    fun loadPreviousMessages(limit: Int, handler: MessageListHandler2?) {
        if (loadingPrevious) {
            return
        }
        val minTimeStamp = if (messages.size > 0) {
            messages[messages.size - 1].createdAt
        } else {
            Long.MAX_VALUE
        }
        val channel = channel ?: return
        loadingPrevious = true
        val listQuery = MessageListParams()
        listQuery.previousResultSize = limit
        listQuery.reverse = true
        listQuery.messageTypeFilter = TargetType.ALL
        channel?.getMessagesByTimestamp(minTimeStamp, listQuery) { list, e ->
            onPreviousMessagesLoaded(handler, list, e)
        }
    }

    /**
     * The read request's callback is ignored. The divider is recomputed at once from the channel's
     * current read state.
     */
    fun markAllMessagesAsRead() {
        channel?.markAsRead { }
        setLastReadIndex()
        notifyDataSetChanged()
    }

    /**
     * Finds the first item whose createdAt equals time, which acts as the key for an outgoing
     * message, and swaps it for its failed form. Only items that can provide a failed form change;
     * a missing time or any other kind of item changes nothing. Because index 0 is newest, a
     * duplicate time matches the newest such item.
     */
    fun markMessageFailed(time: Long) {
        val indexedFailedMessage = messages.withIndex().firstOrNull {
            it.value.createdAt == time
        } ?: return

        val message = messages[indexedFailedMessage.index]
        if (message is FailedMessageProvider) {
            messages[indexedFailedMessage.index] = message.toFailedMessage()
            setLastReadIndex()
            notifyDataSetChanged()
        }
    }

    /**
     * Uses the same createdAt key as markMessageFailed to replace a sent item with the server's
     * message, linkified. An item that cannot provide a failed form is left alone, so a message
     * already marked successful is not replaced twice.
     */
    fun markMessageSuccess(message: BaseMessage, time: Long) {
        val indexedSuccessMessage = messages.withIndex().firstOrNull {
            it.value.createdAt == time
        } ?: return

        messages[indexedSuccessMessage.index].let {
            if (it is FailedMessageProvider) {
                val phoneNumbers = findPhoneNumbers(message.message)
                messages[indexedSuccessMessage.index] = ChatMessage.SuccessBaseMessage(
                    message,
                    linkedPlainMessage = MessageLinkifier.makeClickableLinkMessage(
                        message = message.message,
                        phoneNumbers = phoneNumbers,
                        clickListener = linkClickListener
                    )
                )

                setLastReadIndex()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Computes per-row flags from the neighbouring older item. showDate is true for the oldest
     * row, or when the next-older row falls on another date. The read divider goes on
     * lastReadIndex. ChatViewType gets the whole list so it can look at neighbours too.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        val chatMessage = message
        val failed = chatMessage is FailedMessageProvider
        val pending = chatMessage is LocalMessage
        val showTopLine = position == lastReadIndex
        val showDate =
            position == messages.lastIndex ||
                    (position < messages.lastIndex && !ChatDateFormatter.hasSameDate(
                        chatMessage.createdAt,
                        messages[position + 1].createdAt
                    ))

        val showNewDateGroup = isNewDateGroup(message, messages.getOrNull(position + 1))

        val viewType = ChatViewType.getChatViewType(
            index = position,
            messageList = messages,
            currentUserId = currentUserId,
        )

        // Kotlin's when takes the first branch whose type matches, so each holder class receives
        // only the arguments its bind accepts. Other users' user messages also get the translation
        // callbacks.
        when (holder) {
            is UserMessageViewHolder -> {
                holder.bind(
                    message = chatMessage,
                    isNewDay = showDate,
                    showChatTime = showNewDateGroup,
                    isFailedMessage = failed,
                    isTempMessage = pending,
                    isLastReadMessage = showTopLine,
                    clickListener = failedItemIconClickListener,
                    longClickListener = itemLongClickListener,
                    position = position,
                    chatViewType = viewType,
                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
                )
            }

            is TranslatableMessageViewHolder -> {
                holder.bind(
                    message = chatMessage,
                    isNewDay = showDate,
                    showChatTime = showNewDateGroup,
                    clickListener = failedItemIconClickListener,
                    longClickListener = itemLongClickListener,
                    position = position,
                    chatViewType = viewType,
                    supportTranslation = supportTranslation,
                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
                    translateRequest = { translateAndRefresh(holder.itemView.context, position, it) },
                    updateState = { notifyItemChanged(position) }
                )
            }

            is MessageViewHolder -> {
                holder.bind(
                    message = chatMessage,
                    isNewDay = showDate,
                    showChatTime = showNewDateGroup,
                    isFailedMessage = failed,
                    isTempMessage = pending,
                    isLastReadMessage = showTopLine,
                    failedItemClickListener = failedItemIconClickListener,
                    imageItemClickListener = imageClickListener,
                    chatViewType = viewType,
                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
                )
            }

            is ImageMessageViewHolder -> {
                holder.bind(
                    message = chatMessage,
                    isNewDay = showDate,
                    showChatTime = showNewDateGroup,
                    imageItemClickListener = imageClickListener,
                    chatViewType = viewType,
                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
                )
            }

            is ChatMessageViewHolder -> {
                // Admin rows receive the AdminMessage or null. A pending or failed item can never
                // reach here, because those always map to "me" view types.
                val baseMessage = (chatMessage as? ChatMessage.SuccessBaseMessage)?.baseMessage
                holder.bind(
                    message = baseMessage as? AdminMessage,
                    isNewDay = showDate,
                    dateTimeLocalizeFormatter = dateTimeLocalizeFormatter
                )
            }
        }
    }

    /**
     * Inflates one layout per view type from getItemViewType. The "me" image type uses
     * MessageViewHolder and the other-user type uses ImageMessageViewHolder. Inflation uses the
     * adapter's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_USER_MESSAGE_ME -> {
                val binding = ChatMessageBinding4.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                UserMessageViewHolder(binding)
            }
            VIEW_TYPE_USER_MESSAGE_OTHER -> {
                val binding = ChatMessageBinding5.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                TranslatableMessageViewHolder(binding)
            }
            VIEW_TYPE_IMAGE_MESSAGE_ME -> {
                val binding = ChatMessageBinding2.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                MessageViewHolder(
                    binding = binding,
                )
            }
            VIEW_TYPE_IMAGE_MESSAGE_OTHER -> {
                val binding = ChatMessageBinding3.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                ImageMessageViewHolder(
                    binding = binding,
                )
            }
            VIEW_TYPE_ADMIN_MESSAGE -> {
                val binding = ChatMessageBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                ChatMessageViewHolder(
                    binding = binding
                )
            }

            else -> {
                // Covers the -1 type so the RecyclerView still gets a holder. The root of
                // RelativeRootBinding is passed as the RelativeLayout this holder expects.
                FallbackViewHolder(
                    RelativeRootBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ).root
                )
            }
        }
        return viewHolder
    }

    /**
     * Only the two image holder types are unbound when they leave the screen; the other holders
     * keep their bindings.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is MessageViewHolder -> {
                holder.unbind()
            }

            is ImageMessageViewHolder -> {
                holder.unbind()
            }
        }
    }

    /**
     * Removal is by equality with the given item. An item that is not in the list changes nothing
     * except that the view is refreshed.
     */
    fun removeFailedMessage(message: ChatMessage) {
        messages.remove(message)
        setLastReadIndex()
        notifyDataSetChanged()
    }

    fun save() {
        // Serializes the channel and the first 100 messages into the cache directory; load() reads them back.
        try {
            val dataBuilder = StringBuilder()
            // Without a channel there is nothing to key the file on, so nothing is written.
            val channel = channel ?: return
            dataBuilder.append(Base64.encodeToString(channel.serialize(), Base64.NO_WRAP))
            // At most the first 100 positions, the newest ones, are checked, and only successful
            // messages among them are written. The file can therefore hold fewer than 100 messages
            // when pending or failed items are near the top.
            for (i in 0 until 100.coerceAtMost(messages.size)) {
                val message = messages[i]
                if (message !is ChatMessage.SuccessBaseMessage) {
                    continue
                }
                dataBuilder.append("\n")
                dataBuilder.append(Base64.encodeToString(message.baseMessage.serialize(), Base64.NO_WRAP))
            }
            val data = dataBuilder.toString()
            val dataHash = MessageLinkifier.generateMD5(data)
            val applicationFilesDir =
                context?.let { File(it.cacheDir, SendbirdChat.applicationId) } ?: return
            applicationFilesDir.mkdirs()
            val hashSetFile =
                File(applicationFilesDir, MessageLinkifier.generateMD5(currentUserId + channel.url) + ".hash")
            val dataSetFile =
                File(applicationFilesDir, MessageLinkifier.generateMD5(currentUserId + channel.url) + ".data")
            // If the stored hash matches, the data is unchanged and both writes are skipped. A
            // missing or unreadable hash file is not an error here, and the write goes ahead.
            try {
                if (dataHash == FileStorage.loadFromFile(hashSetFile)) {
                    return
                }
            } catch (ignored: IOException) {
            }
            // The data is written before its hash, so the hash is only updated once the data write
            // has returned.
            FileStorage.saveToFile(dataSetFile, data)
            FileStorage.saveToFile(hashSetFile, dataHash)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Sets the channel and the connection together. Translation needs both, while loading and read
     * state need only the channel.
     */
    fun setChatManager(channel: GroupChannel?, chatManager: ChatManager) {
        this.channel = channel
        this.chatManager = chatManager
    }

    /**
     * Replaces the context that load, save and view inflation rely on; while it is null, load and
     * save return without doing anything.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    fun setFailedItemIconClickListener(listener: ChatItemClickListener) {
        failedItemIconClickListener = listener
    }

    fun setImageClickListener(listener: ImageClickListener) {
        imageClickListener = listener
    }

    fun setItemLongClickListener(listener: ItemLongClickListener) {
        itemLongClickListener = listener
    }

    /**
     * Marks the newest of my messages that the channel reports as read. The binary search assumes
     * read state runs unread-then-read across my messages in newest-first order. Example: my
     * messages at list positions [0, 3, 5, 8] with hasRead [no, no, yes, yes] give firstReadIdx 2,
     * so lastReadIndex becomes 5. If the preconditions fail, the previous value is kept; if none
     * are read, it stays -1.
     */
    fun setLastReadIndex() {
        val channel = channel
        val messages = buildMyMessagePairs(messages)

        if (!isReadyForLastRead(channel, messages)) {
            return
        }

        lastReadIndex = -1
        // Binary search for the first of my messages that has been read.
        var left = 0
        var right = messages.lastIndex
        // Starts one past the end, so "no read message found" can be told apart after the loop.
        var firstReadIdx = right + 1
        while (left <= right) {
            val mid = (left + right) / 2
            if (channel?.hasRead(messages[mid].message) == true) {
                firstReadIdx = minOf(firstReadIdx, mid)
                right = mid - 1
            } else {
                left = mid + 1
            }
        }
        if (firstReadIdx > messages.lastIndex) {
            return
        }
        lastReadIndex = messages[firstReadIdx].index
    }

    fun setLinkClickListener(listener: LinkClickListener) {
        this.linkClickListener = listener
    }

    fun setRegion(currentRegion: RegionConfiguration) {
        region = currentRegion
    }

    fun setSupportTranslation(supportTranslation: Boolean) {
        this.supportTranslation = supportTranslation
    }

    /**
     * Replaces the item with the same message id at the same position, rebuilding its phone links
     * from the new text. Only the first match changes, and an unknown id leaves the list as it is.
     */
    fun update(message: BaseMessage) {
        for (i in 0 until messages.size) {
            if (messages[i] is ChatMessage.SuccessBaseMessage) {
                val chatBaseMessage = messages[i] as ChatMessage.SuccessBaseMessage
                if (message.messageId == chatBaseMessage.baseMessage.messageId) {
                    messages.removeAt(i)
                    messages.add(
                        i,
                        ChatMessage.SuccessBaseMessage(
                            message,
                            linkedPlainMessage = MessageLinkifier.makeClickableLinkMessage(
                                message = message.message,
                                phoneNumbers = findPhoneNumbers(message.message),
                                clickListener = linkClickListener
                            )
                        )
                    )
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * This overload keys on a request id rather than createdAt. It records the id and redraws
     * without changing any list item; a null id is ignored.
     */
    fun markMessageFailed(requestId: String?) {
        requestId?.also {
            pendingRequestIds.add(it)
            notifyDataSetChanged()
        }
    }

    private class FallbackViewHolder(layout: RelativeLayout) : RecyclerView.ViewHolder(layout)

    /**
     * Orders by createdAt descending, newest first, matching the list order; load uses it after
     * merging failed items.
     */
    private class CreatedAtDescendingComparator : Comparator<ChatMessage> {
        override fun compare(first: ChatMessage, second: ChatMessage): Int {
            return compareValues(second.createdAt, first.createdAt)
        }
    }

    /**
     * Same descending createdAt order as CreatedAtDescendingComparator; onLatestMessagesLoaded
     * uses it after merging failed items.
     */
    private class CreatedAtReverseComparator : Comparator<ChatMessage> {
        override fun compare(first: ChatMessage, second: ChatMessage): Int {
            return compareValues(second.createdAt, first.createdAt)
        }
    }

    /**
     * The view type codes only need to be distinct and different from -1, which getItemViewType
     * returns for unsupported messages.
     */
    companion object {
        const val VIEW_TYPE_USER_MESSAGE_ME = 10
        const val VIEW_TYPE_USER_MESSAGE_OTHER = 11
        const val VIEW_TYPE_IMAGE_MESSAGE_ME = 12
        const val VIEW_TYPE_IMAGE_MESSAGE_OTHER = 13
        const val VIEW_TYPE_ADMIN_MESSAGE = 30
        const val KH_MESSAGE_PREFIX = "kh_"
    }
}
