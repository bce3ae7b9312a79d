/*
 * Backs the ride chat screen: it loads a ride by id, then publishes call availability, the chat
 * url, the region configuration and live ride status, and opens or refreshes the chat channel.
 * Current state is exposed through StateFlows. One-shot UI signals go through SharedFlows that are
 * emitted inside viewModelScope, and some results go through LiveData wrapped in SingleEvent.
 * getRide should run first, because onCallButtonClicked reads the ride field and refreshChannel
 * without a channel reads the chat url, and getRide sets both. Messages that failed to send are
 * stored, deleted and reloaded per ride id, and a proxy phone lookup is retried before its result
 * or error is reported.
 */
package io.cyvenor.tada.driver.ui.chat

import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import com.prisania.easiway.ewsharedlibrary.Models.Params.ChatParam
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.google.firebase.messaging.RemoteMessage
import app.channel.GroupChannel
import app.message.BaseMessage
import app.db.dao.RideEventFlowRegistry
import io.reactivex.Observable
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.DateTime
import app.push2.SaveLastChatPushMessageUseCase
import app.push2.SetRemindPushMessageParam
import app.push2.SetRemindPushMessageUseCase
import app.driver.repository.OrderRepository
import ride.usecase.AddFailedMessageUseCase
import ride.usecase.DeleteFailedMessageListItemUseCase
import ride.usecase.GetFailedMessageListUseCase
import ride.usecase.GetProxyPhoneUseCase
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.SaveRideChatMessageUseCase
import webview.Optional

class ChatViewModel(
    private val orderRepository: OrderRepository,
    private val getRideUseCase: GetRideUseCase,
    private val remindPushMessageUseCase: SetRemindPushMessageUseCase,
    private val getFailedMessageListUseCase: GetFailedMessageListUseCase,
    private val addFailedMessageUseCase: AddFailedMessageUseCase,
    private val deleteFailedMessageListItemUseCase: DeleteFailedMessageListItemUseCase,
    private val saveLastChatPushMessageUseCase: SaveLastChatPushMessageUseCase,
    private val getProxyPhoneUseCase: GetProxyPhoneUseCase,
    private val saveRideChatMessageUseCase: SaveRideChatMessageUseCase,
) : BaseViewModel() {

    /**
     * Starts false, so the call button stays off until getRide copies the ride's isCallAvailable
     * into it.
     */
    private val mutableIsCallEnabled = MutableStateFlow(false)
    val isCallEnabled = mutableIsCallEnabled.asStateFlow()

    /**
     * These SharedFlows have no replay, so an event emitted while no collector is subscribed is
     * dropped rather than delivered later.
     */
    private val mutableShowUnavailableCallToast = MutableSharedFlow<Unit>()
    val showUnavailableCallToast = mutableShowUnavailableCallToast.asSharedFlow()

    /**
     * Holds the creator's phone for delivery rides, and can carry null when neither creatorPhone
     * nor creatorInfo.phone is set.
     */
    private val mutableCallPhone = MutableSharedFlow<String?>()
    val callPhone = mutableCallPhone.asSharedFlow()

    private val mutableGetRideForShowDetail = MutableLiveData<SingleEvent<Resource<RideModel>>>()
    val getRideForShowDetail: LiveData<SingleEvent<Resource<RideModel>>> = mutableGetRideForShowDetail

    private val mutablePushMessage = MutableLiveData<SingleEvent<RemoteMessage>>()
    val pushMessage : LiveData<SingleEvent<RemoteMessage>> = mutablePushMessage

    private val mutableProxyPhoneResponse = MutableSharedFlow<GetProxyPhoneUseCase.Result>()
    val proxyPhoneResponse = mutableProxyPhoneResponse.asSharedFlow()

    private val mutableShowProxyPhoneLoadingIndicator = MutableStateFlow(false)
    val showProxyPhoneLoadingIndicator = mutableShowProxyPhoneLoadingIndicator.asStateFlow()

    private val mutableProxyPhoneErrorPopup = MutableSharedFlow<RideModel>()
    val proxyPhoneErrorPopup = mutableProxyPhoneErrorPopup.asSharedFlow()

    private val mutableFailedMessageListForLoadLatestMessages = MutableLiveData<List<ChatMessage>>()
    val failedMessageListForLoadLatestMessages: LiveData<List<ChatMessage>> = mutableFailedMessageListForLoadLatestMessages

    /**
     * Pairs the stored failed messages with the chat url they were loaded for, so the observer can
     * match them to a channel.
     */
    private val mutableFailedMessageListChatUrlPairForLoad = MutableLiveData<MessageListChatUrlPair>()
    val failedMessageListChatUrlPairForLoad: LiveData<MessageListChatUrlPair> = mutableFailedMessageListChatUrlPairForLoad

    private val mutableRegion = MutableSharedFlow<RegionConfiguration>()
    val region = mutableRegion.asSharedFlow()

    private val mutableDisconnectChatServer = MutableSharedFlow<Unit>()
    val disconnectChatServer = mutableDisconnectChatServer.asSharedFlow()

    private val mutableFailRefreshChatServer = MutableSharedFlow<Unit>()
    val failRefreshChatServer = mutableFailRefreshChatServer.asSharedFlow()

    /**
     * isCallEnabled, disconnectChatServer and failRefreshChatServer under the names the chat
     * screen reads.
     */
    val callEnabled get() = isCallEnabled
    val disconnect get() = disconnectChatServer
    val failRefresh get() = failRefreshChatServer

    private val mutableGroupChannel = MutableSharedFlow<GroupChannel>()
    val groupChannel = mutableGroupChannel.asSharedFlow()

    private val mutableCreateChatDialogEvent = MutableSharedFlow<ChatDialogCreateInfo>()
    val createChatDialogEvent = mutableCreateChatDialogEvent.asSharedFlow()

    /**
     * Reports ASSIGNED until observeRideStatus delivers a non-null status.
     */
    private val mutableRideStatus = MutableStateFlow(RideStatus.ASSIGNED)
    /**
     * Each read wraps the same underlying flow in a new read-only view, so all collectors see the
     * same status.
     */
    val rideStatus get() = mutableRideStatus.asStateFlow()

    private val mutableChatUrl = MutableStateFlow<String?>(null)
    val chatUrl = mutableChatUrl.asStateFlow()

    /**
     * Set by getRide after a successful fetch; onCallButtonClicked does nothing while this is
     * null.
     */
    var ride: RideModel? = null

    private fun callPhone(ride: RideModel) {
        viewModelScope.launch {
            mutableCallPhone.emit(
                ride.creatorPhone ?: ride.creatorInfo?.phone
            )
        }
    }

    /**
     * An Optional holding null is ignored. Every push is posted to pushMessage, and only the
     * HOURLY_RENTAL_EXPIRED type is also passed to the remind use case.
     */
    private fun handlePushMessage(push: Optional<RemoteMessage?>) {
        push.value?.let {
            mutablePushMessage.value = SingleEvent(it)
            if (Notification.fromType(it.data["type"]) == Notification.HOURLY_RENTAL_EXPIRED) {
                remindPushMessage(it)
            }
        }
    }

    private fun remindPushMessage(push: RemoteMessage) {
        viewModelScope.launch {
            remindPushMessageUseCase(SetRemindPushMessageParam(push))
        }
    }

    private fun showUnavailableCallToast() {
        viewModelScope.launch {
            mutableShowUnavailableCallToast.emit(Unit)
        }
    }

    fun saveRideChatMessage(rideId: String, messageParam: ChatParam, imageFile: File? = null) {
        viewModelScope.launch {
            val param = SaveRideChatMessageUseCase.Param(rideId, messageParam, imageFile)
            saveRideChatMessageUseCase(param)
        }
    }

    /**
     * Returns without observing if rideId or region is null. Collection is started with launchIn
     * on viewModelScope, so it lasts until the ViewModel is cleared, and each successful getRide
     * starts another one. A null ride or null status leaves the last status unchanged.
     */
    private suspend fun observeRideStatus(rideId: String?, region: String?, rideCategory: RideEventFlowRegistry.RideCategory) {
        if (rideId == null) return
        orderRepository.getFirebaseRide(rideId, region ?: return, rideCategory)
            .onEach {
                mutableRideStatus.value = it?.getRideStatus() ?: return@onEach
            }
            .launchIn(viewModelScope)
    }

    /**
     * A null rideId makes this a no-op.
     */
    fun deleteFailedMessage(rideId: String?, chatMessage: ChatMessage) {
        viewModelScope.launch {
            if (rideId == null) return@launch
            val param = DeleteFailedMessageListItemUseCase.Param(rideId, chatMessage)
            deleteFailedMessageListItemUseCase(param)
        }
    }

    /**
     * A dialog event is produced only when the ride fetch succeeds and the message sender has a
     * nickname. If creating the DateTime from createdAt throws, the current time is used instead.
     * The time is formatted on a 12-hour clock, so 14:05 becomes "02:05 PM".
     */
    fun getRideForChatDialog(rideId: String, baseMessage: BaseMessage) {
        viewModelScope.launch {
            val resource = getRideUseCase(GetRideParameters(rideId))
            if (resource is Resource.Success) {
                val ride = resource.dataModel
                val rideType = ride.rideType
                val senderName = baseMessage.sender?.nickname ?: return@launch
                val messageTime = try {
                    DateTime(baseMessage.createdAt)
                } catch (e: Exception) {
                    DateTime()
                }
                val messageDate = messageTime.toString("hh:mm a")
                val data = baseMessage.data
                val messageText = baseMessage.message
                val confirmRideDialogParam = ConfirmRideDialog.Param(
                    rideType,
                    senderName,
                    messageDate,
                    messageText,
                    data != null && messageText.contains(NEW_LINE)
                )
                mutableCreateChatDialogEvent.emit(ChatDialogCreateInfo(confirmRideDialogParam, rideId))
            }
        }
    }

    /**
     * A null regionModel counts as a non-proxy region. Proxy regions use their own loading
     * indicator, and all other regions use the base loading state.
     */
    fun getRiderPhone(ride: RideModel) {
        val isProxyCallRegion = ride.regionModel?.supportProxyCallRegion == true

        viewModelScope.launch {
            if (isProxyCallRegion) mutableShowProxyPhoneLoadingIndicator.emit(true) else startLoading()
            requestProxy(ride = ride, isProxyCallRegion = isProxyCallRegion, count = 0)
        }
    }

    /**
     * Attempts are counted from 0, so there are at most three calls. For example, Error, Error,
     * Success emits the success after the third call. If the third result still has
     * showWarningDialog set, that success is emitted as it is.
     */
    private suspend fun requestProxy(ride: RideModel, isProxyCallRegion: Boolean, count: Int) {
        val param = GetProxyPhoneUseCase.Param(ride)
        val resource = getProxyPhoneUseCase(param)
        // Retry up to two more times on an error or when a warning is flagged
        if ((resource is Resource.Success && resource.dataModel.showWarningDialog || resource is Resource.Error) && count < 2) {
            requestProxy(ride = ride, isProxyCallRegion = isProxyCallRegion, count = count + 1)
            return
        }

        // The indicator is cleared once, after the final attempt. A Loading result only clears the
        // indicator and emits nothing.
        if (isProxyCallRegion) mutableShowProxyPhoneLoadingIndicator.emit(false) else endLoading()
        when(resource) {
            is Resource.Success -> mutableProxyPhoneResponse.emit(resource.dataModel)
            is Resource.Error -> mutableProxyPhoneErrorPopup.emit(ride)
            else -> {}
        }
    }

    /**
     * The result is only logged and is not reported to the UI.
     */
    fun insertFailedMessage(rideId: String?, chatMessage: ChatMessage) {
        viewModelScope.launch {
            if (rideId == null) return@launch
            val param = AddFailedMessageUseCase.Param(rideId, chatMessage)
            val resource = addFailedMessageUseCase(param)
            when(resource) {
                is Resource.Success -> Logger.i("insertFailedMessage ${resource.dataModel}")
                is Resource.Error -> Logger.i("insertFailedMessage error ${resource.errorModel?.message}")
                is Resource.Loading -> {}
            }
        }
    }

    /**
     * Reads the same stored failed-message list as loadMessageList, but without requiring a chat
     * url.
     */
    fun loadLatestMessageList(rideId: String?) {
        viewModelScope.launch {
            if (rideId == null) return@launch
            val param = GetFailedMessageListUseCase.Param(rideId)
            val resource = getFailedMessageListUseCase(param)
            when(resource) {
                is Resource.Success -> {
                    mutableFailedMessageListForLoadLatestMessages.value = resource.dataModel
                }
                is Resource.Error -> Logger.e("loadLatestMessageList error ${resource.errorModel?.error}")
                is Resource.Loading -> {}
            }
        }
    }

    /**
     * Does nothing unless both rideId and chatUrl are present.
     */
    fun loadMessageList(rideId: String?, chatUrl: String?) {
        viewModelScope.launch {
            if (rideId == null || chatUrl == null) return@launch
            val param = GetFailedMessageListUseCase.Param(rideId)
            val resource = getFailedMessageListUseCase(param)
            when(resource) {
                is Resource.Success -> {
                    mutableFailedMessageListChatUrlPairForLoad.value = MessageListChatUrlPair(resource.dataModel, chatUrl)
                }
                is Resource.Error -> Logger.e("loadMessageList error ${resource.errorModel?.error}")
                is Resource.Loading -> {}
            }
        }
    }

    fun observePushMessage() {
        // handlePendingPushMessage is called once, on the calling thread, when this method
        // assembles the stream. Its items are merged with the live push stream and handled on the
        // main thread. The subscription is added to disposables.
        Observable
            .merge(
                Observable.fromIterable(orderRepository.handlePendingPushMessage()),
                orderRepository.pushMessage
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                handlePushMessage(it)
            }.addTo(disposables)
    }

    fun onCallButtonClicked() {
        val ride = ride ?: return
        // Branch order matters: delivery rides always dial the creator directly, whatever
        // isCallAvailable says.
        when {
            ride.rideType == RideType.DELIVERY -> callPhone(ride)
            ride.isCallAvailable -> getRiderPhone(ride)
            else -> showUnavailableCallToast()
        }
    }

    /**
     * With a channel, it refreshes that channel: an error emits failRefresh, and success reloads
     * the failed messages. Without a channel, it fetches one by the stored chat url, and does
     * nothing if no url is set.
     */
    fun refreshChannel(rideId: String?, groupChannel: GroupChannel?) {
        groupChannel?.let {
            it.refresh { e ->
                if (e != null) {
                    e.printStackTrace()
                    // Emitting suspends, so results from the channel callbacks are sent from
                    // coroutines in viewModelScope.
                    viewModelScope.launch {
                        mutableFailRefreshChatServer.emit(Unit)
                    }
                } else {
                    loadLatestMessageList(rideId)
                }
            }
        } ?: run {
            val url = mutableChatUrl.value ?: return
            GroupChannel.getChannel(url) { channel, e ->
                if (channel == null && e == null) return@getChannel
                viewModelScope.launch {
                    if (e == null && channel != null) {
                        mutableGroupChannel.emit(channel)
                        loadLatestMessageList(rideId)
                    }
                    else {
                        // On failure, disconnect is emitted before failRefresh.
                        mutableDisconnectChatServer.emit(Unit)
                        mutableFailRefreshChatServer.emit(Unit)
                        e?.printStackTrace()
                    }
                }
            }
        }
    }

    fun saveLastPushChatMessage(message: String?, ts: Long?, messageId: String?) {
        // The save is skipped if the message or messageId is missing, or if ts is null or -1.
        message ?: return
        if (ts == null || ts == -1L) return
        messageId ?: return

        viewModelScope.launchOnLoading {
            saveLastChatPushMessageUseCase(SaveLastChatPushMessageUseCase.Param(SendbirdLastMessage(ts, messageId, message)))
        }
    }

    fun setChatUrl(url: String) {
        mutableChatUrl.value = url
    }

    /**
     * The fetch result is always posted for the detail screen. Status observation, ride and call
     * availability are set only on success.
     */
    fun getRide(rideId: String) {
        viewModelScope.launch {
            getRideUseCase(GetRideParameters(rideId)).also { resource ->
                mutableGetRideForShowDetail.value = SingleEvent(resource)

                if (resource is Resource.Success) {
                    // Collection runs in its own coroutine through launchIn, so the steps that
                    // follow do not wait on status updates.
                    observeRideStatus(rideId, resource.dataModel.region, RideEventFlowRegistry.RideCategory.OnGoing)
                    ride = resource.dataModel
                    mutableIsCallEnabled.value = resource.dataModel.isCallAvailable

                    // If the ride has no chat url, the method stops here, so the region
                    // configuration is not emitted either.
                    val chatUrl = resource.dataModel.chatUrl ?: return@launch
                    // The url must be stored before refreshChannel is called with a null channel,
                    // because that path reads it from mutableChatUrl.
                    setChatUrl(chatUrl)
                    refreshChannel(rideId, null)

                    // A region code that fromCode cannot resolve skips the region emission.
                    val configuration = RegionConfiguration.fromCode(resource.dataModel.region) ?: return@launch
                    mutableRegion.emit(configuration)
                }
            }
        }
    }

    companion object {
        /**
         * Used to tell whether a message's text spans more than one line.
         */
        private const val NEW_LINE = "\n"
    }
}
