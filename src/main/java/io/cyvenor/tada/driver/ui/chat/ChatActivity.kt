/*
 * Runs the chat screen for one ride, with the ride id taken from the launching intent. Once
 * ChatManager resolves the chat user, it builds a ChatMessageAdapter and connects to the chat
 * server. It then registers a channel handler that feeds received, deleted and updated messages
 * into the adapter, but only for the channel whose URL matches viewModel.chatUrl. Outgoing text
 * and photos appear at once as loading placeholders keyed by their send time, and are later marked
 * sent or failed; failed ones go to the view model so they can be retried or dropped. onResume
 * connects and registers handlers, onStop removes them and disconnects, and onDestroy saves the
 * adapter.
 */
package io.cyvenor.tada.driver.ui.chat

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import chat.ChatConnectionListener
import chat.ChatManager
import com.prisania.easiway.ewsharedlibrary.Models.Params.ChatParam
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.textChanges
import chat.init.SendbirdChat
import app.channel.BaseChannel
import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import app.callback.GroupChannelEventAdapter
import app.message.BaseMessage
import app.message.FileMessage
import app.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import app.user.User
import app.ui.binding.GroupChatBinding
import app.ui.binding.SingleTextBinding2
import theme.getFontResourceRes
import app.compose.util.BitmapResizer
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.ChatTranslateParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.models.AppLocale
import app.ui.base.TransitionType
import org.joda.time.DateTime
import app.bank.display.PhoneNumberParser
import app.bank.display.getDateTimeLocalizeFormatter
import app.bank.display.showToast
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import android.Manifest
import android.view.Gravity
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.CustomToast
import app.messageview.ToastBackground
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.chat.ChatMessageAdapter
import io.cyvenor.tada.driver.ui.chat.ChatDateFormatter
import io.cyvenor.tada.driver.ui.chat.LocalMessage

class ChatActivity : ChatActivityBase() {

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var phoneNumberUtilProvider: PhoneNumberParser

    /**
     * Inflated on first access without synchronisation, so it is only touched on the main thread;
     * setContentView in onCreate is its first use.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { GroupChatBinding.inflate(layoutInflater) }
    /**
     * Null until initInputViews runs; until then setEditState skips showing the soft keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Null until initChatWithUser runs, and every use is null-safe, so events that arrive earlier
     * are dropped.
     */
    internal var chatAdapter: ChatMessageAdapter? = null
    /**
     * Cleared in readIntentExtras for each new intent; while it is null, sendUserMessage marks new
     * text messages failed straight away.
     */
    internal var groupChannel: GroupChannel? = null
    internal var confirmDialog: ConfirmDialog2? = null

    /**
     * Mirrors the last status sent through sendTypingStatus, so startTyping goes out only once per
     * run of non-empty input.
     */
    private var typing = false
    /**
     * Set by createImageFile just before the camera starts and read by cameraLauncher; when it is
     * null, a captured photo is not sent.
     */
    private var photoPath: String? = null

    internal var rideId: String? = null
    private var notificationMessage: String? = null
    /**
     * Becomes -1 rather than null when the intent lacks the extra, because readIntentExtras uses
     * getLongExtra with a default of -1.
     */
    private var notificationMessageId: Long? = null

    val viewModel: ChatViewModel by viewModels()

    // 0: composing a new message, 1: editing an existing message
    private var editMode = 0
    /**
     * The message being edited while editMode is 1; setEditState(0) clears it.
     */
    private var editingMessage: BaseMessage? = null

    /**
     * Called each time chatManager.getChatUser succeeds, from both onCreate and onNewIntent, so
     * every call replaces the adapter. The channel handler is registered only after the server
     * connection succeeds, and without a ride id the screen is left at once.
     */
    private fun initChatWithUser(chatUserId: String) {
        chatAdapter = ChatMessageAdapter(this, chatUserId, phoneNumberUtilProvider, getDateTimeLocalizeFormatter())
        typing = false
        setupAdapterListeners()
        SendbirdChat.setAutoBackgroundDetection(true)

        // Hands over the notification text and id, with the ride id passed as messageId.
        viewModel.saveLastPushChatMessage(message = this.notificationMessage, ts = this.notificationMessageId, messageId = this.rideId)
        viewModel.observePushMessage()

        rideId?.let {
            viewModel.getRide(it)
            chatManager.connectChatServer(onSuccess = {
                registerChannelHandler()
            })
        } ?: run {
            onBackPressed()
        }
    }

    /**
     * Wires the failed-icon, long-press, link and image listeners, so it must run after
     * chatAdapter has been assigned.
     */
    private fun setupAdapterListeners() {
        chatAdapter?.let {
            it.setFailedItemIconClickListener(object : ChatMessageAdapter.ChatItemClickListener {
                override fun onFileMessageItemClick(message: ChatMessage) {
                    showFileFailedDialog(message)
                }

                override fun onUserMessageItemClick(message: ChatMessage) {
                    // Only FailedMessageProvider items open the retry dialog, and that dialog acts
                    // only when the item is a FailedUserMessage; LocalMessage and any other item
                    // are ignored.
                    when (message) {
                        is FailedMessageProvider -> showUserFailedDialog(message)
                        is LocalMessage -> {}
                        else -> {}
                    }
                }
            })
        }

        chatAdapter?.let {
            // MessageLongClickListener receives both the adapter and this activity.
            it.setItemLongClickListener(MessageLongClickListener(it, this))

            it.setLinkClickListener(object : ChatMessageAdapter.LinkClickListener {
                override fun onPhoneNumberClick(phoneNumber: String) {
                    showPhoneNumberOptions(phoneNumber)
                }
            })
        }

        chatAdapter?.let {
            it.setImageClickListener(object : ChatMessageAdapter.ImageClickListener {
                override fun onImageItemClick(message: ChatMessage) {
                    // Only file messages, whether sent or failed, yield a URL; for any other
                    // message the dialog gets null.
                    val imageUrl = when (message) {
                        is ChatMessage.SuccessBaseMessage -> {
                            if (message.baseMessage is FileMessage) {
                                val fileMessage = message.baseMessage as FileMessage
                                fileMessage.url
                            } else {
                                null
                            }
                        }

                        is ChatMessage.FailedFileMessage -> message.url
                        else -> null
                    }

                    ImagePreviewDialog(mContext = this@ChatActivity.context, imageUrl = imageUrl).show(
                        supportFragmentManager,
                        null
                    )

                }
            })
        }
    }

    /**
     * Each callback compares the event's channel URL with viewModel.chatUrl, so events from other
     * channels are ignored. This runs from both initChatWithUser and onResume under the same
     * CHANNEL_HANDLER_ID, and onStop removes it.
     */
    fun registerChannelHandler() {
        SendbirdChat.addChannelHandler(
            CHANNEL_HANDLER_ID,
            object : GroupChannelEventAdapter() {
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
                    if (channel.url == viewModel.chatUrl.value) {
                        chatAdapter?.run {
                            // The screen is open, so existing messages are marked read before the
                            // new one is prepended. Index 0 is drawn at the bottom because the
                            // layout is reversed.
                            markAllMessagesAsRead()
                            addFirst(ChatMessage.SuccessBaseMessage(message))
                        }
                    }
                }

                override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
                    if (channel.url == viewModel.chatUrl.value) {
                        chatAdapter?.delete(msgId)
                    }
                }

                override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {
                    if (channel.url == viewModel.chatUrl.value) {
                        chatAdapter?.update(message)
                    }
                }

                override fun onTypingStatusUpdated(channel: GroupChannel) {
                    if (channel.url == viewModel.chatUrl.value) {
                        showTypingIndicator(channel.typingUsers)
                    }
                }

                override fun onReadStatusUpdated(channel: GroupChannel) {
                    if (channel.url == viewModel.chatUrl.value) {
                        chatAdapter?.run {
                            // The read receipt can move to any row, so the adapter gets the
                            // channel, recomputes the last read index and redraws every item.
                            setChatManager(channel, chatManager)
                            setLastReadIndex()
                            notifyDataSetChanged()
                        }
                    }
                }
            })
    }
    
    /**
     * Closes the preset list, chooses the input font for the app locale and empties the preset
     * box, so setupPresetMessages starts with no rows.
     */
    fun initInputViews() {
        setPresetListVisible(false)

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // The locale tags are mapped to an AppLocale, and the font changes only when
        // getFontResourceRes returns a resource.
        AppCompatDelegate.getApplicationLocales().toLanguageTags().let { languageTags ->
            getFontResourceRes(AppLocale.fromLocale(languageTags))?.let { fontRes ->
                binding.edittextGroupChatMessage.typeface = ResourcesCompat.getFont(context, fontRes)
            }
        }

        binding.presetListBox.removeAllViews()
    }

    fun setupClickListeners() {
        binding.run {
            buttonGroupChatSend.setOnSafeClickListener {
                // In edit mode, non-empty text updates the chosen message. Empty text leaves the
                // message unchanged, but edit mode still ends and the field is cleared.
                if (editMode == 1) {
                    val text = edittextGroupChatMessage.text.toString()
                    if (text.isEmpty().not()) {
                        editingMessage?.let {
                            editUserMessage(it, text)
                        }
                    }
                    setEditState(0, null, -1)
                } else {
                    val text = edittextGroupChatMessage.text.toString()
                    if (text.isEmpty().not()) {
                        sendUserMessage(text)
                        // Clearing the field fires textChanges with empty text, which brings back
                        // the preset button and ends typing.
                        edittextGroupChatMessage.setText("")
                    }
                }
            }

            // Empty input shows the preset button and sends typing end. Non-empty input shows the
            // send button, closes the preset list and sends typing start only when the typing flag
            // is false.
            edittextGroupChatMessage.textChanges().subscribe { text ->
                if (text.isEmpty()) {
                    binding.buttonGroupChatSend.isVisible = false
                    binding.buttonChatPreset.isVisible = true
                    sendTypingStatus(false)

                } else {
                    binding.buttonGroupChatSend.isVisible = true
                    binding.buttonChatPreset.isVisible = false
                    binding.presetListBox.isVisible = false

                    if (!typing) {
                        sendTypingStatus(true)
                    }
                }
            }

            // Focusing the input closes the preset list, so the keyboard and the list are not open
            // together.
            edittextGroupChatMessage.focusChanges().subscribe { isFocused ->
                if (isFocused) {
                    setPresetListVisible(false)
                }
            }

            backButton.setOnSafeClickListener {
                onBackPressed()
            }

            callButton.setOnSafeClickListener {
                viewModel.onCallButtonClicked()
            }

            buttonChatPreset.setOnSafeClickListener {
                // Opens the list when its visibility is GONE and closes it otherwise.
                setPresetListVisible(binding.presetListBox.visibility == View.GONE)
            }

            cameraButton.setOnSafeClickListener {
                openCamera()
            }
        }
    }

    /**
     * Adds one row per preset entry. For Cambodia, each value must contain a newline: "A\nB" shows
     * "B" when the locale is km and "A" otherwise.
     */
    fun setupPresetMessages(presetMessages: Map<String, String>, region: RegionConfiguration) {
        for ((key, value) in presetMessages) {
            val singleText =
                SingleTextBinding2.inflate(LayoutInflater.from(this), binding.presetListBox, false).root
            if (region == RegionConfiguration.CAMBODIA) {
                // Cambodian presets hold two lines: the Khmer text is on the second one
                if (getLocale() == AppLocale.KM.appLocaleStr) {
                    singleText.text = value.split("\n")[1]
                } else {
                    singleText.text = value.split("\n").first()
                }
            } else {
                singleText.text = value
            }
            singleText.setOnSafeClickListener {
                // Sends the whole unsplit value, with the key and current locale as JSON message
                // data.
                sendUserMessage(value, toTranslateJson(key, getLocale()))
                setPresetListVisible(false)
            }
            binding.presetListBox.addView(singleText)
        }
    }

    /**
     * With reverseLayout, adapter index 0, where addFirst puts the newest message, sits at the
     * bottom of the list. Item animations are off, and a ScrollLoadListener is attached with the
     * layout manager and this activity.
     */
    fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this).apply {
            reverseLayout = true
        }
        binding.recyclerGroupChat.run {
            layoutManager = linearLayoutManager
            itemAnimator = null
            adapter = chatAdapter

            addOnScrollListener(ScrollLoadListener(linearLayoutManager, this@ChatActivity))
        }
    }

    /**
     * Showing the list hides the keyboard and clears focus from the input; the focus listener
     * above closes the list whenever the input gains focus. The arrow icon points down while the
     * list is open.
     */
    private fun setPresetListVisible(visible: Boolean) {
        if (visible) {
            binding.presetListBox.show()
            hideSoftKeyboard()
            binding.edittextGroupChatMessage.clearFocus()
            binding.buttonChatPreset.setImageResource(R.drawable.ic_input_chat_arrow_down)
        } else {
            binding.presetListBox.hide()
            binding.buttonChatPreset.setImageResource(R.drawable.ic_input_chat_arrow_up)
        }
    }

    /**
     * Gson serialises ChatTranslateParam, so the JSON field names come from that class.
     */
    private fun toTranslateJson(key: String, locale: String): String {
        val param = ChatTranslateParam(key, locale)
        return Gson().toJson(param)
    }

    /**
     * Delivery rides show creatorName, or creatorInfo.name when it is null; every other ride type
     * shows riderInfo.name.
     */
    fun updateHeaderText(ride: RideModel) {
        binding.headerText.text =
            if (ride.rideType == RideType.DELIVERY) {
                ride.creatorName ?: ride.creatorInfo?.name
            } else {
                ride.riderInfo?.name
            }
    }

    /**
     * Only sent messages get options. Item 0 of R.array.message_options starts editing and item 1
     * deletes, so the array's order must match.
     */
    fun showMessageOptions(chatMessage: ChatMessage, position: Int) {
        if (chatMessage !is ChatMessage.SuccessBaseMessage) return

        val baseMessage = chatMessage.baseMessage
        val colors = resources.getStringArray(R.array.message_options)
        AlertDialog.Builder(this)
            .setItems(colors) { _: DialogInterface, which: Int ->
                when (which) {
                    0 -> {
                        setEditState(1, baseMessage, position)
                    }
                    1 -> {
                        deleteMessage(baseMessage)
                    }
                }
            }
            .create().apply { show() }
    }

    /**
     * The single option copies the translation when the message is marked translated and a
     * translation exists; otherwise it copies the original user text.
     */
    fun showTranslateOptions(chatMessage: ChatMessage) {
        if (chatMessage !is ChatMessage.SuccessBaseMessage) return

        val colors = arrayOf(getString(R.string.translate_copy))
        val originalMessage = (chatMessage.baseMessage as UserMessage).message

        val textToCopy = if (chatMessage.translated) {
            chatMessage.translatedMessage ?: originalMessage
        } else {
            originalMessage
        }

        AlertDialog.Builder(this)
            .setItems(colors) { _, _ ->
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", textToCopy)
                clipboard.setPrimaryClip(clip)
            }
            .create().apply { show() }
    }

    /**
     * With no channel, nothing is sent and the typing flag keeps its old value.
     */
    private fun sendTypingStatus(typing: Boolean) {
        groupChannel?.let {
            if (typing) {
                this.typing = true
                it.startTyping()
            } else {
                this.typing = false
                it.endTyping()
            }
        }
    }

    /**
     * Shows the same typing text whatever the number of typing users, and hides it when none are
     * typing.
     */
    private fun showTypingIndicator(typingUsers: List<User>) {
        if (typingUsers.isNotEmpty()) {
            binding.textGroupChatCurrentEvent.show()
            val message = getString(R.string.chat_message_typing)
            binding.textGroupChatCurrentEvent.text = message
        } else {
            binding.textGroupChatCurrentEvent.hide()
        }
    }

    /**
     * The send time in milliseconds keys the placeholder, and later markMessageSuccess and
     * markMessageFailed calls use that key to find it. Params carry the optional data and the
     * "DRIVER" custom type.
     */
    private fun sendUserMessage(text: String, data: String? = null) {
        val time = System.currentTimeMillis()
        val fakeMessage = ChatMessage.LoadingUserMessage(text, time)

        chatAdapter?.addFirst(fakeMessage)

        chatManager.connectChatServer(onSuccess = {
            val params = UserMessageCreateParams(text).apply {
                this.data = data
                customType = "DRIVER"
            }

            if (groupChannel == null) handleSendFailure(time, rideId, fakeMessage)
            groupChannel?.sendUserMessage(params) { userMessage, e ->
                val id = rideId ?: return@sendUserMessage
                viewModel.saveRideChatMessage(id, ChatParam(text))
                if (e != null) {
                    showToast(e.message, Toast.LENGTH_SHORT)
                    handleSendFailure(time, id, fakeMessage)
                    return@sendUserMessage
                }
                userMessage?.let {
                    // Swaps the placeholder with that send time for the message the server
                    // returned.
                    chatAdapter?.markMessageSuccess(it, time)
                }
            }
        }, onFailure = {
            handleSendFailure(time, rideId, fakeMessage)
        })
    }

    /**
     * Marks the placeholder with this send time as failed and passes it to the view model under
     * the ride id.
     */
    private fun handleSendFailure(
        time: Long,
        rideId: String?,
        fakeMessage: ChatMessage
    ) {
        chatAdapter?.markMessageFailed(time)
        viewModel.insertFailedMessage(rideId, fakeMessage)
    }

    /**
     * Deletes the failed entry from the view model and from the adapter; the file retry dialog
     * uses this.
     */
    private fun removeFailedMessage(rideId: String?, message: ChatMessage) {
        viewModel.deleteFailedMessage(rideId, message)
        chatAdapter?.removeFailedMessage(message)
    }

    /**
     * On success the latest message list is reloaded through the view model instead of patching
     * the edited row in place; errors only show a toast.
     */
    private fun editUserMessage(message: BaseMessage, editedMessage: String) {
        val params = UserMessageUpdateParams(editedMessage)
        groupChannel?.updateUserMessage(message.messageId, params) { _, e: SendbirdException? ->
            if (e != null) {
                showToast(e.message, Toast.LENGTH_SHORT)
                return@updateUserMessage
            }
            viewModel.loadLatestMessageList(this.rideId)
        }

    }

    /**
     * Like editUserMessage, a successful delete reloads the latest list and a failure shows a
     * toast.
     */
    private fun deleteMessage(message: BaseMessage) {
        groupChannel?.deleteMessage(message) { e: SendbirdException? ->
            if (e != null) {
                showToast(e.message, Toast.LENGTH_SHORT)
                return@deleteMessage
            }
            viewModel.loadLatestMessageList(this.rideId)
        }
    }

    /**
     * Runs once in onCreate, before the chat user is known, so early emissions reach a null
     * adapter and are dropped. LiveData observers follow the activity lifecycle, and each flow is
     * collected only while the activity is STARTED.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { integer ->
            showProgress(integer!!)
        }

        // The ride brings the chat url: its stored failed messages are loaded, then the channel.
        viewModel.getRideForShowDetail.observe(this, RideModelObserver(false, this, arrayOf(), this))
        viewModel.pushMessage.observe(this, PushMessageObserver(false, this, arrayOf(), this))

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.callEnabled.collect {
                    binding.callButton.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The call is placed through TelecomManager only when CALL_PHONE is granted;
                // otherwise the emitted number is ignored.
                viewModel.callPhone.collect {
                    val context = applicationContext
                    val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                    if (checkSelfPermission("android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                        val extras = Bundle()
                        extras.putString("android.telecom.extra.PRIORITY", "high")
                        tm!!.placeCall(Uri.parse("tel:$it"), extras)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.region.collect { region ->
                    RegionChangeCollector(this@ChatActivity).onRegionChanged(region)
                    chatAdapter?.markAllMessagesAsRead()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.rideStatus.collect { rideStatus ->
                    RideStatusCollector(this@ChatActivity).onRideStatusChanged(rideStatus)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each proxy phone response is handled by CallPhoneCollector.
                viewModel.proxyPhoneResponse.collect(CallPhoneCollector(this@ChatActivity))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ProxyPhoneErrorPopupCollectJob(this@ChatActivity).run()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ProxyLoadingCollector(this@ChatActivity).run()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showUnavailableCallToast.collect(MessageSnackbarCollector(this@ChatActivity))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A rejected connection closes the screen after a long toast, and failRefresh
                // below does the same.
                viewModel.disconnect.collect {
                    showToast("Connection To Chat Server Rejected", Toast.LENGTH_LONG)
                    onBackPressed()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.failRefresh.collect {
                    showToast("Load chat message failed, please re-entry a new chat window later", Toast.LENGTH_LONG)
                    onBackPressed()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each channel the view model emits is handed to ChatManagerCoroutine.
                viewModel.groupChannel.collect { channel ->
                    ChatManagerCoroutine(this@ChatActivity).run(channel)
                }
            }
        }

        viewModel.failedMessageListForLoadLatestMessages.observe(this) {
            // Loads the latest 30 messages together with the stored failed ones, then marks them
            // all read in the completion callback.
            chatAdapter?.loadLatestMessages(30, it) { _, _ ->
                chatAdapter?.markAllMessagesAsRead()
            }
        }

        viewModel.failedMessageListChatUrlPairForLoad.observe(this) { (failedMessageList, chatUrl) ->
            chatAdapter?.load(chatUrl, failedMessageList)
            viewModel.refreshChannel(rideId, null)
        }
    }

    private fun showPhoneNumberOptions(phoneNumber: String) {
        // Item 0 opens the dialer with the number filled in, which needs no call permission, and
        // item 1 copies the number.
        val colors = arrayOf(getString(R.string.chat_call_phone_number) + " " + phoneNumber, getString(R.string.chat_copy_phone))
        AlertDialog.Builder(this)
            .setTitle(phoneNumber)
            .setItems(colors) { _, which ->
                when (which) {
                    0 -> {
                        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                        startActivity(dialIntent)
                    }
                    1 -> {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("", phoneNumber)
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }
            .create().apply { show() }
    }

    /**
     * Retry sends the stored file URL again, which creates a fresh placeholder, then removes the
     * old failed entry; cancel only removes it. Other message types are ignored by both buttons.
     */
    private fun showFileFailedDialog(message: ChatMessage) {
        AlertDialog.Builder(this)
        .setMessage(R.string.chat_message_failed_dialog_message)
        .setPositiveButton(R.string.chat_message_failed_dialog_retry) { _, _ ->
            if (message is ChatMessage.FailedFileMessage) {
                val uri = Uri.parse(message.url)
                sendFileMessage(uri)
                removeFailedMessage(rideId, message)
            }
        }
        .setNegativeButton(R.string.chat_message_failed_dialog_cancel) { _, _ ->
            if (message is ChatMessage.FailedFileMessage) {
                removeFailedMessage(rideId, message)
            }
        }
        .show()
    }

    /**
     * Retry resends the text as a new message and then drops the old failed entry from storage and
     * the adapter; cancel only drops it.
     */
    private fun showUserFailedDialog(message: ChatMessage) {
        AlertDialog.Builder(this)
            .setMessage(R.string.chat_message_failed_dialog_message)
            .setPositiveButton(R.string.chat_message_failed_dialog_retry) { _, _ ->
                if (message is ChatMessage.FailedUserMessage) {
                    sendUserMessage(message.message)
                    viewModel.deleteFailedMessage(rideId, message)
                    chatAdapter?.removeFailedMessage(message)
                }
            }
            .setNegativeButton(R.string.chat_message_failed_dialog_cancel) { _, _ ->
                if (message is ChatMessage.FailedUserMessage) {
                    viewModel.deleteFailedMessage(rideId, message)
                    chatAdapter?.removeFailedMessage(message)
                }
            }
            .show()
    }


    /**
     * Scales the photo, falling back to a full decode, and rotates it using EXIF read from the
     * original file. It then writes it back over the same path as JPEG at quality 25. The rotation
     * has to happen here because Bitmap.compress writes no EXIF, so the tag is lost once the file
     * is overwritten.
     */
    private fun prepareImageFile(path: String): File {
        val bitmap = BitmapResizer.resizeImage(path) ?: BitmapFactory.decodeFile(path)
        // Throws if both decoders return null.
        val rotated = correctImageOrientation(bitmap!!, path)

        val stream = ByteArrayOutputStream()
        rotated.compress(Bitmap.CompressFormat.JPEG, 25, stream)

        val file = File(path)
        FileOutputStream(file).apply {
            write(stream.toByteArray())
            flush()
            close()
        }

        return file
    }

    private fun correctImageOrientation(bitmap: Bitmap, photoPath: String): Bitmap {
        val ei = ExifInterface(photoPath)
        val orientation: Int = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
        )
        // Only the 90, 180 and 270 degree tags rotate; flipped, normal and undefined orientations
        // return the bitmap unchanged.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }
    }

    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Rotating by 90 or 270 swaps width and height, for example 4000x3000 becomes 3000x4000;
        // filtering smooths the result.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Creates CHAT_<formatted time>_<random digits>.jpg in the app's external pictures folder and
     * records its path for cameraLauncher. If creation throws IOException, photoPath is cleared
     * and null is returned.
     */
    private fun createImageFile(): File? {
        try {
            val currentTime = DateTime.now().millis
            val timeStamp: String = ChatDateFormatter.formatDateTime(currentTime, getDateTimeLocalizeFormatter())
            val imageFileName = "CHAT_" + timeStamp + "_"
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val image = File.createTempFile(
                imageFileName, ".jpg", storageDir
            )
            photoPath = image.absolutePath
            return image
        } catch (e: IOException) {
            // The camera is then started without an output file
            photoPath = null
        }
        return null
    }

    /**
     * Without a file no EXTRA_OUTPUT is set; the capture then cannot be sent, because photoPath is
     * null.
     */
    private fun createCameraIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = createImageFile()
        photoFile?.let {

            // The authority comes from a string resource, which must match the FileProvider
            // declared for the app.
            val photoURI = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), it)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        return takePictureIntent
    }

    private fun openCamera() {
        // The permission callback receives the denied permissions, so the camera starts only when
        // CAMERA is not among them.
        if (permissionHelper.hasPermissions(android.Manifest.permission.CAMERA)) {
            cameraLauncher.launch(createCameraIntent())
        } else {
            permissionHelper.requestPermission(arrayOf(android.Manifest.permission.CAMERA)) {
                // The callback receives the permissions that were denied
                if (it.contains(android.Manifest.permission.CAMERA)) {
                    showToast("PERMISSION DENIED")
                } else {
                    cameraLauncher.launch(createCameraIntent())
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Any result other than RESULT_OK is ignored.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            RESULT_OK -> {
                val path = photoPath ?: return@registerForActivityResult
                val file = prepareImageFile(path)

                sendFileMessage(Uri.fromFile(file))
            }
        }
    }

    /**
     * Mirrors sendUserMessage for photos. FileInfoUtil supplies the path, MIME type and size, the
     * file name is a fixed string resource, and the custom type is "DRIVER".
     */
    private fun sendFileMessage(uri: Uri) {
        val time = System.currentTimeMillis()
        val fakeMessage = ChatMessage.LoadingFileMessage(uri.toString(), time)

        chatAdapter?.addFirst(fakeMessage)

        chatManager.connectChatServer(onSuccess = {
            val fileInformation = FileInfoUtil.getFileInfo(this, uri)
            val tmp = File(fileInformation?.get("path") as String)
            val params = FileMessageCreateParams(tmp).apply {
                mimeType = fileInformation!!.get("mime") as String?
                fileName = getString(R.string.chat_photo_file_name)
                fileSize = fileInformation!!.get("size") as Int
                customType = "DRIVER"
            }

            groupChannel?.sendFileMessage(params) { fileMessage, e ->
                val id = this@ChatActivity.rideId ?: return@sendFileMessage
                // The file is saved with empty text before the error check, so it is saved whether
                // or not the send succeeded.
                viewModel.saveRideChatMessage(id, ChatParam(""), tmp)
                if (e != null) {
                    showToast("Send failed with error ${e.code}: ${e.message}", Toast.LENGTH_SHORT)
                    handleSendFailure(time, id, fakeMessage)
                    return@sendFileMessage
                }
                fileMessage?.let {
                    chatAdapter?.markMessageSuccess(it, time)
                }
            }
        }, onFailure = {
            handleSendFailure(time, rideId, fakeMessage)
        })
    }

    /**
     * State 1 fills the input with the message text, selects all of it and requests focus. The
     * keyboard opens after 100 ms, and the list scrolls to the message 500 ms after that, about
     * 600 ms after the tap. State 0 clears edit mode and the input, ignoring position; any other
     * state does nothing.
     */
    private fun setEditState(state: Int, editingMessage: BaseMessage?, position: Int) {
        when (state) {
            1 -> {
                editMode = 1
                this.editingMessage = editingMessage

                // Assumes the message is a UserMessage; null text becomes an empty string, so
                // nothing is selected.
                val messageText = (editingMessage as UserMessage).message ?: ""
                binding.edittextGroupChatMessage.setText(messageText)
                if (messageText.isNotEmpty()) {
                    binding.edittextGroupChatMessage.setSelection(0, messageText.length)
                }
                binding.edittextGroupChatMessage.requestFocus()

                binding.edittextGroupChatMessage.postDelayed(
                    {
                        inputMethodManager?.showSoftInput(binding.edittextGroupChatMessage, 0)
                        binding.recyclerGroupChat.postDelayed(
                            {
                                binding.recyclerGroupChat.scrollToPosition(position)
                            }, 500
                        )
                    }, 100
                )
            }
            0 -> {
                editMode = 0
                this.editingMessage = null
                binding.edittextGroupChatMessage.setText("")
            }
        }
    }

    private fun readIntentExtras(intent: Intent) {
        // Cleared so a new intent does not reuse the previous ride's channel until a new one
        // arrives.
        groupChannel = null
        this@ChatActivity.rideId = intent.getStringExtra("ChatActivity/EXTRA_RIDE_ID")
        this@ChatActivity.notificationMessage = intent.getStringExtra("ChatActivity/EXTRA_CHAT_MESSAGE_FROM_NOTIFICATION")
        this@ChatActivity.notificationMessageId = intent.getLongExtra("ChatActivity/EXTRA_CHAT_MESSAGE_ID_FROM_NOTIFICATION", -1)
    }

    /**
     * Order matters: the content view, then the extras, then the observers, and only then the chat
     * user lookup. Its first lambda handles failure by leaving the screen, and its second starts
     * the chat with the user id.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent
        readIntentExtras(extras)

        observeViewModel()

        showProgress()
        chatManager.getChatUser(
            {
                hideProgress()
                onBackPressed()
            },
            {
                hideProgress()
                initChatWithUser(it)
            }
        )
    }

    /**
     * Repeats the chat user lookup for the new extras without registering the observers again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
        showProgress()
        chatManager.getChatUser(
            {
                hideProgress()
                onBackPressed()
            },
            {
                hideProgress()
                initChatWithUser(it)
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // The connection listener refreshes the channel on every connect or reconnect, using the
        // current ride id and channel.
        chatManager.addConnectionManagementHandler("CONNECTION_HANDLER_GROUP_CHAT", object : ChatConnectionListener {
            override fun onConnected(reconnect: Boolean) {
                viewModel.refreshChannel(this@ChatActivity.rideId, groupChannel)
            }
        })
        chatAdapter?.setContext(this)
        chatManager.connectChatServer(onSuccess = {
            registerChannelHandler()
        })
    }

    override fun onPause() {
        // Ends the typing status before the screen pauses, so the other side stops seeing the
        // indicator.
        sendTypingStatus(false)
        super.onPause()
    }

    /**
     * Removes the connection and channel handlers and disconnects, matching what onResume sets up.
     */
    override fun onStop() {
        super.onStop()
        chatManager.removeConnectionManagementHandler("CONNECTION_HANDLER_GROUP_CHAT")
        chatManager.disconnectChatServer()
        SendbirdChat.removeChannelHandler(CHANNEL_HANDLER_ID)
    }

    override fun onDestroy() {
        // The adapter saves its state before the activity is destroyed.
        chatAdapter?.save()
        super.onDestroy()
    }

    /**
     * When this is the task's only activity, a suitable parent screen is opened first. Delivery
     * rides go to DeliveryActivity, reserved rides that are not yet under way rebuild Receiving
     * plus ride detail, and anything else, including no ride, goes to DrivingActivity. Otherwise
     * the activity simply finishes with a downward transition.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()

        if (isTaskRoot) {
            val ride = viewModel.ride
            when (ride?.rideType) {
                RideType.DELIVERY -> {
                    finish()
                    startActivity(DeliveryActivity.createIntent(context))
                }
                RideType.RESERVED_RIDE -> {
                    // ride is non-null here because its type matched; NOT_MATCHED, MATCHED and
                    // CONFIRMED count as not yet under way.
                    if (ride!!.rideStatusEnum in arrayOf(
                            RideStatus.NOT_MATCHED,
                            RideStatus.MATCHED,
                            RideStatus.CONFIRMED
                        )
                    ) {
                        pushActivities(
                            arrayOf(
                                ReceivingActivity.createIntent(this),
                                PelleTorDetailActivity.createIntent(this, ride)
                            ), true
                        )

                    } else {
                        finish()
                        startActivity(DrivingActivity.createIntent(context))
                    }
                }
                else -> {
                    finish()
                    startActivity(DrivingActivity.createIntent(context))
                }
            }
        } else {
            finish()
            toDown()
        }
    }

    companion object {

        // Ride ids whose chat url was fetched recently; only the last two are kept
        private val fetchedRideIds: Queue<String> = LinkedList()
        /**
         * Returns true when the id was already recorded; otherwise it records the id and returns
         * false, keeping at most two ids in order. For example, after A, B and C, A is evicted, so
         * asking for A again returns false and evicts B.
         */
        fun hasChatUrlFetched(rideId: String): Boolean {
            val url: String? = fetchedRideIds.firstOrNull { it == rideId }

            return if (url != null) {
                true
            } else {
                fetchedRideIds.offer(rideId)
                if (fetchedRideIds.size > 2) {
                    fetchedRideIds.poll()
                }
                false
            }
        }

        const val TAG = "ChatActivity"
        const val CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_GROUP_CHANNEL_CHAT"
        const val SEND_BIRD_CONNECTION_CANCELED = 800120

        /**
         * Only the ride id is required; the notification id and text are added only when given,
         * under the keys readIntentExtras reads.
         */
        fun createIntent(
            context: Context,
            rideId: String,
            messageId: Long? = null,
            notificationMessage: String? = null
        ): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("ChatActivity/EXTRA_RIDE_ID", rideId)
            messageId?.let {
                intent.putExtra("ChatActivity/EXTRA_CHAT_MESSAGE_ID_FROM_NOTIFICATION", it)
            }
            notificationMessage?.let {
                intent.putExtra("ChatActivity/EXTRA_CHAT_MESSAGE_FROM_NOTIFICATION", it)
            }
            return intent
        }
    }

    /**
     * ACTION_CALL dials without the dialer UI, so the caller must hold CALL_PHONE.
     */
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    internal fun callPhone(phoneNum: String) {
        val i = Intent(Intent.ACTION_CALL)
        i.data = Uri.parse("tel:${phoneNum}")
        startActivity(i)
    }

    /**
     * Forwards each emitted number to callPhone.
     */
    class PhoneCallCollector(private val activity: ChatActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.callPhone(value)
        }
    }

    /**
     * Each emission shows the general chat error at the top on a dark background; nothing is shown
     * if CustomToast.make returns null.
     */
    class MessageSnackbarCollector(private val activity: ChatActivity) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            CustomToast.make(
                activity.lifecycleScope,
                activity,
                activity.getString(R.string.driver_chatMsgErrGeneralError),
                gravity = Gravity.TOP,
                backgroundColor = ToastBackground.DARK
            )?.show()
        }
    }
}
