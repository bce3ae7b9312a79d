/*
 * Receives Firebase push messages for the driver app and routes each one by its data payload.
 * onMessageReceived logs every pair and then exits early for three kinds: Insider messages, a
 * logout aimed at the stored uuid, and sendbird chat payloads. Every other message goes to
 * orderRepository, gets a title, body and ride number through fallbacks, and is dispatched on its
 * Notification type. Most handlers ring and vibrate when the app process is foreground and post a
 * system notification through showNotification when it is not. Ride handlers first fetch nearby
 * rides and then let companion helpers choose the receiving, dispatch or driving screen. Every
 * lateinit dependency must be assigned before a message arrives.
 */
package io.cyvenor.tada.driver.google.push

import android.app.PendingIntent
import app.driver.api.Resource
import app.intent.PendingIntentFactory
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import com.google.firebase.messaging.FirebaseMessagingService
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.response.CheckIssueTicketAccessibilityResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.chat.ChatDialogActivity
import io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity
import io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import kotlinx.coroutines.launch
import ride.usecase.RideLatestStatusParam
import app.driver.navigation.ActivityRoutes
import app.driver.navigation.GoogleMessagingServiceBase
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.display.showToast
import app.mission.SavePendingMissionNotificationUseCase
import app.notification.NotificationHelper
import app.push2.SetPendingPushMessageParam
import app.push2.SetPendingPushMessageUseCase
import app.push2.SetRemindPushMessageParam
import app.push2.SetRemindPushMessageUseCase
import app.util2.isNotNullNorEmpty
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import balance.usecase.GetBalanceInfoUseCase
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdUserType
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider
import driver.usecase.DisableMyDestinationDispatchUseCase
import driver.usecase.DriverFetchUseCase
import driver.usecase.issuereport.CheckIssueTicketAccessibilityUseCase
import pending.PendingActions
import push.PushTokenProvider
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.LongRidePushModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.toUri
import io.cyvenor.tada.driver.service.LocationUpdatesService
import io.cyvenor.tada.driver.ui.SplashActivity
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import io.cyvenor.tada.driver.ui.cancellation.CancellingDialogActivity
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity
import io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivity
import io.cyvenor.tada.driver.ui.dialog.SimpleDialogActivity
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivity
import io.cyvenor.tada.driver.ui.login.LoginActivity
import io.cyvenor.tada.driver.ui.receivingdialog.DriverState
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity
import io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity
import io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivity
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import app.db.dao.RideEventFlowRegistry.RideCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import chat.ChatManager
import logging.Logger
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.RideLatestStatus
import usecase.ReceivedPingParam
import usecase.NearbyRidesUseCase2
import usecase.RecordPingReceivedUseCase
import usecase.RejectRideUseCase

class GoogleMessagingService : GoogleMessagingServiceBase() {
    /**
     * Shared preference store. Handlers read the uuid, access token, push token, notification
     * sound and region, the ping-recording flag and the ongoing ride from it, and logoutDriver
     * clears it.
     */
    lateinit var tadaPreference: PreferenceStore

    lateinit var setPendingPushMessageUseCase: SetPendingPushMessageUseCase

    lateinit var setRemindPushMessageUseCase: SetRemindPushMessageUseCase

    lateinit var driverRepository: DriverRepositoryImpl

    lateinit var getDriverUseCase: DriverFetchUseCase

    lateinit var getNearbyRidesUseCase: NearbyRidesUseCase2

    lateinit var savePendingMissionNotificationUseCase: SavePendingMissionNotificationUseCase

    lateinit var resourceProvider: AppResources
    lateinit var getRideByReservationRideLatestStatusUseCase: RideLatestStatus
    lateinit var recordPingReceivedUseCase: RecordPingReceivedUseCase
    lateinit var getRideUseCase: GetRideUseCase
    lateinit var chatManager: ChatManager

    lateinit var getBalanceInfoUseCase: GetBalanceInfoUseCase
    lateinit var rejectRideUseCase: RejectRideUseCase
    lateinit var orderRepository: OrderRepository
    lateinit var disableMyDestinationDispatchUseCase: DisableMyDestinationDispatchUseCase
    /**
     * Cleared by handleLocationServicePush before it fetches nearby rides again.
     */
    private val pendingActions = PendingActions()
    lateinit var checkIssueTicketAccessibilityUseCase: CheckIssueTicketAccessibilityUseCase

    /**
     * Holds the last nearby-rides fetch so that a new request is dropped while one is still
     * active; its callback is lost, not queued.
     */
    private var nearbyRidesJob: Job? = null

    /**
     * Main-thread scope shared by sendbird data handling and CS ticket handling. Most other
     * handlers create a fresh scope on each call.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)

    /**
     * Fetches nearby rides, with refId sent as the reference, and runs callback on the main thread
     * only on ResourceSuccess. An error result, or a call made while nearbyRidesJob is active,
     * runs nothing. For example, an RR ping followed by RIDE_CANCELED during the first fetch runs
     * only the RR callback.
     */
    private fun fetchNearbyRidesWithCallback(refId: String?, callback: ((NearbyRideRequestsResponse) -> Unit)?) {
        if (nearbyRidesJob?.isActive == true) {
            return
        }
        nearbyRidesJob = CoroutineScope(Dispatchers.Main).launch {
            val res = getNearbyRidesUseCase.invoke(NearbyRidesUseCase2.NearbyRidesParam(true, refId))
            if (res is Resource.ResourceSuccess) {
                callback?.invoke(res.dataModel as NearbyRideRequestsResponse)
            }
        }
    }

    /**
     * The order of checks matters: Insider, logout and sendbird messages return before
     * orderRepository.updateMessage, so they never reach the order repository or the type
     * dispatch.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val app = application as MvlDriverApplication
        val data = remoteMessage.data
        data.forEach {
            val key = it.key
            val value = it.value
            Logger.d("push> key: $key, value: $value")
        }

        if (data["source"] == "Insider") {
            Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
            return
        }

        // Logout applies only when the user field equals the stored uuid. A logout for another
        // account falls through to the general path below like any other message.
        if (data["act"] == "logout" && data["user"] == tadaPreference.uuid) {
            logoutDriver()
            return
        }

        if (data["sendbird"] != null) {
            handleSendBirdPush(remoteMessage)
            return
        }

        // Every message that gets past the checks above reaches the order repository, including
        // ones whose handler later returns without showing anything.
        orderRepository.updateMessage(remoteMessage)
        val notification = remoteMessage.notification
        // Body fallback order is the notification body, then data "m", then an empty string. Most
        // handlers treat a blank body as a signal to show nothing.
        val body = notification?.body ?: data["m"] ?: ""
        val title = notification?.title ?: data["t"] ?: resources.getString(R.string.app_name)
        // Prefers "rn" over "ri". Both may be missing, and several handlers then skip work or use
        // a null notification id.
        val rideNumber = data["rn"] ?: data["ri"]
        val type: Notification? = Notification.fromType(data["type"])
        val paymentMethodStr = data["pm"]
        // An empty string here means no activity is tracked. handleRideCanceledNearbyResponse
        // reads an empty name as no screen being open.
        val currentActivityClassName = app.appLifecycleTracker.currentActivityNameValue ?: ""

        when (type) {
            Notification.RESERVATION_DRIVER_REMINDER_UPCOMING,
            Notification.RESERVATION_DRIVER_REMINDER_CHECK_TOO_FAR,
            Notification.RESERVATION_DRIVER_REMINDER_NO_SHOW_CANCELLED,
            Notification.RESERVATION_RIDER_CANCELED,
            Notification.RESERVATION_DRIVER_REMINDER_START_BEFORE_CANCELLED,
            -> {
                handleReservationRidePush(title, body, rideNumber, currentActivityClassName, remoteMessage, type)
                return
            }

            Notification.MISSION_TIER_ACHIEVED,
            Notification.MISSION_COMPLETED,
            -> {
                onMissionAchieved(data)
                return
            }

            Notification.LOCATION_ON -> {
                handleLocationServicePush()
                return
            }

            Notification.BANK_INFO_VERIFY,
            Notification.BANK_INFO_UNVERIFY,
            -> {
                driverRepository.clearCacheData()
                handleBankInfoVerificationPush(title, body, type)
                return
            }

            Notification.RIDE_CANCELED_BY_PAYMENT_FAILED,
            Notification.RIDE_HIDDEN_CANCELED_BY_PAYMENT_FAILED,
            -> {
                handlePaymentFailedPush(title, body, type)
                return
            }

            Notification.IMPOSE_PENALTY -> {
                handleReceivingRideNotificationPush(title, body, type)
                return
            }

            Notification.DOC_PASSED,
            -> {
                handleRideNotificationPush(title, body, rideNumber, type)
                return
            }

            Notification.DRIVER_MDD_DISABLED -> {
                handleMyDestinationDispatchOffPush(title, body, type)
                return
            }

            Notification.RIDE_CANCELED,
            Notification.CANCELED,
            Notification.CANCEL,
            Notification.COMPANY_CANCELED,
            -> {
                // A cancel first rings or notifies, then checks nearby rides again to decide
                // whether to open the cancelling dialog or the receiving flow.
                handleNotificationPush(title, body, type, rideNumber)
                handleRideCanceledPush(currentActivityClassName, rideNumber, type)
                return
            }

            Notification.NR,
            Notification.RR,
            -> {
                handleRidePaymentMethodPush(title, body, currentActivityClassName, rideNumber, type, paymentMethodStr)
                return
            }

            Notification.RR_ASSIGNED -> {
                // A newly assigned ride is only checked against nearby rides and navigated to;
                // nothing is rung or posted here.
                handleRideNearbyCheck(currentActivityClassName, rideNumber)
                return
            }

            Notification.RR_CANCELED -> {
                handleNotificationPush(title, body, type, rideNumber)
                return
            }

            Notification.DRIVER_VL_DATE_CHANGE_DOC_APPROVE,
            Notification.DRIVER_VL_DATE_CHANGE_DOC_FAIL,
            Notification.VEHICLE_INSURANCE_CHANGE_DOC_APPROVE,
            Notification.VEHICLE_INSURANCE_CHANGE_DOC_FAIL,
            Notification.REMIND_CHANGE_DOC_EXPIRY,
            Notification.CHANGE_DOC_EXPIRED,
            -> {
                handleDocExpiryPush(title, body, data["inboxItemId"], type)
                return
            }

            Notification.RIDE_LONG_RUNNING_CONFIRM -> {
                handleLongRidePush(title, body, data)
                return
            }

            Notification.RIDE_COD_STARTED,
            Notification.RIDE_COD_CONFIRM_REQUESTED,
            Notification.RIDE_COD_CANCELED,
            Notification.RIDE_COD_FINISHED,
            -> {
                handleCodPushReceived(title, body, type, rideNumber)
                return
            }

            Notification.CS_TICKET_UPDATE -> {
                handleMissionPush(title, body, data)
                return
            }

            Notification.RIDE_ASSIGNED -> {
                handleRideAssignedPush(title, body, currentActivityClassName, rideNumber)
                return
            }

            Notification.HOURLY_RENTAL_EXPIRE_REMINDER -> {
                handleHourlyRentalExpireReminderPush(title, body)
                return
            }

            Notification.RR_EXPIRED,
            Notification.RIDE_EXPIRED,
            Notification.HOURLY_RENTAL_EXPIRED,
            Notification.HAILING_PICKUP_ETA_WARNING,
            -> {
                handleNotificationPush(title, body, type, rideNumber)
                return
            }

            Notification.NOTIFY_ZONE -> {
                handleNotifyZonePush(title, body, rideNumber)
                return
            }

            Notification.HOURLY_RENTAL_REGISTERED -> {
                handleHourlyRentalRegisteredPush(title, body, rideNumber)
                return
            }

            // A SENDBIRD type does nothing and leaves the when. Payloads that carry a "sendbird"
            // key have already returned above.
            Notification.SENDBIRD -> {
                // nada
            }

            Notification.NEED_UPDATE_LOCATION -> {
                handleNeedUpdateLocationPush(title, body, type)
                return
            }

            Notification.REGISTRATION_CERTIFICATE_APPROVE,
            null,
            -> {
                if (body.isBlank()) {
                    return
                }
                showNotification(title, body, null, rideNumber, null)
                return
            }

            Notification.DRIVER_REST -> {
                handleDriverRestPush(title, body, type, remoteMessage)
                return
            }

            Notification.DRIVER_ONLINE_STATUS_CHANGE -> {
                handleDriverOnlineStatusChange()
                return
            }

            Notification.DRIVER_RECEIVED_TIP -> {
                // The tip notification needs balance_tx_id; without it, handleDriverTipPush
                // returns before showing anything.
                val balanceTxId = data["balance_tx_id"]
                handleDriverTipPush(balanceTxId, title, body, type)
                return
            }
        }
    }

    /**
     * Each refreshed token is forwarded to PushTokenProvider after the base class has handled it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PushTokenProvider.get().notifyNewToken(0, token)
    }

    /**
     * True only when some running process has this package's name and IMPORTANCE_FOREGROUND; a
     * null process list gives false. Handlers call it again at each decision, so one message can
     * see both states if the app changes meanwhile.
     */
    private fun isAppInForeground(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.any {
            it.processName == packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    /**
     * Builds the sound URI from the stored sound setting and region. Any exception gives null,
     * which callers pass on to the ring and notify helpers.
     */
    private fun getNotificationSoundUri(): Uri? = try {
        tadaPreference.notificationSound.toUri(packageName, tadaPreference.region)
    } catch (e: Exception) {
        null
    }

    /**
     * Needs a non-blank body. It fetches the driver balance and opens WalletActivity when
     * balanceMe.shbActive is true, otherwise BalanceActivity. An error result or missing data
     * counts as false, so it lands on BalanceActivity. ReceivingActivity sits under the target in
     * the back stack.
     */
    private fun handleBankInfoVerificationPush(title: String, body: String, type: Notification?) {
        if (body.isBlank()) return

        CoroutineScope(Dispatchers.Main).launch {
            val res = getBalanceInfoUseCase.invoke(
                GetBalanceInfoUseCase.GetBalanceInfoParam(
                    transactionUserModel = TransactionUserModel.DRIVER.str
                )
            )

            val shbActive = (res as? Resource.ResourceSuccess<GetBalanceInfoUseCase.GetBalanceInfoResult>)
                ?.dataModel
                ?.balanceMe
                ?.shbActive == true

            val destinationIntent = if (shbActive) {
                WalletActivity.createIntent(this@GoogleMessagingService)
            } else {
                BalanceActivity.createIntent(this@GoogleMessagingService)
            }
            val pendingIntent = PendingIntentFactory.getActivities(
                context = this@GoogleMessagingService,
                requestCode = 0,
                intents = arrayOf(
                    ReceivingActivity.createIntent(this@GoogleMessagingService),
                    destinationIntent
                ),
                flags = PendingIntent.FLAG_ONE_SHOT
            )
            showNotification(title, body, pendingIntent, null, type)
        }
    }

    /**
     * The reminder and expired types open UpdateDriverDocumentsActivity over ReceivingActivity.
     * Approve and fail types use an empty Intent when foreground, or SplashActivity with CLEAR_TOP
     * in the background. The request code is inboxItemId.hashCode(), and a null id gives 0, so
     * different inbox items usually get separate PendingIntents.
     */
    private fun handleDocExpiryPush(title: String, body: String, inboxItemId: String?, type: Notification?) {
        if (body.isBlank()) return

        val intents = when (type) {
            Notification.REMIND_CHANGE_DOC_EXPIRY,
            Notification.CHANGE_DOC_EXPIRED,
            -> {
                arrayOf(
                    ReceivingActivity.createIntent(this@GoogleMessagingService),
                    UpdateDriverDocumentsActivity.createIntent(this@GoogleMessagingService)
                )
            }

            else -> {
                if (isAppInForeground()) {
                    arrayOf(Intent())
                } else {
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    arrayOf(intent)
                }
            }
        }

        val pendingIntent = PendingIntentFactory.getActivities(
            context = this,
            requestCode = inboxItemId.hashCode(),
            intents = intents,
            flags = PendingIntent.FLAG_ONE_SHOT
        )
        showNotification(title, body, pendingIntent, null, type)
    }

    private fun handleNeedUpdateLocationPush(
        title: String,
        body: String,
        type: Notification?,
    ) {
        // The location service is touched only while the driver is online. It is started if it is
        // not running, otherwise its location request is restarted. The notification below is
        // posted whether or not the driver is online.
        if (driverRepository.onlineState.value) {
            val isServiceRunning = isServiceRunning(LocationUpdatesService::class.java.name)
            if (!isServiceRunning) {
                LocationUpdatesService.start(applicationContext)
            } else {
                LocationUpdatesService.restartLocationRequest()
            }
        }
        showNotification(title, body, null, null, type)
    }

    /**
     * Forces a fresh driver fetch on IO; no UI is shown.
     */
    private fun handleDriverOnlineStatusChange() {
        CoroutineScope(Dispatchers.IO).launch {
            getDriverUseCase(DriverFetchUseCase.Param(shouldFetch = true))
        }
    }

    /**
     * In the foreground the raw message is stored as a reminder through the use case and nothing
     * is posted. In the background a system notification is shown instead.
     */
    private fun handleDriverRestPush(
        title: String,
        body: String,
        type: Notification?,
        remoteMessage: RemoteMessage,
    ) {
        if (isAppInForeground()) {
            CoroutineScope(Dispatchers.Main).launch {
                val reminderParam = SetRemindPushMessageParam(remoteMessage)
                setRemindPushMessageUseCase(reminderParam)
            }
        } else {
            showNotification(title, body, null, null, type)
        }
    }

    private fun handleDriverTipPush(
        id: String?,
        title: String,
        body: String,
        type: Notification?,
    ) {
        // Without a transaction id nothing happens. The id also becomes the notification id
        // through its hash, so repeat pushes for one transaction replace each other.
        id ?: return

        CoroutineScope(Dispatchers.Main).launch {
            val pendingIntent = PendingIntentFactory.getActivities(
                context = this@GoogleMessagingService,
                requestCode = id.hashCode(),
                intents = arrayOf(
                    ReceivingActivity.createIntent(this@GoogleMessagingService),
                    BalanceDetailActivity.createIntent(this@GoogleMessagingService, id)
                ),
                flags = PendingIntent.FLAG_ONE_SHOT
            )
            showNotification(title, body, pendingIntent, id, type)
        }
    }

    /**
     * The extension popup is requested before the foreground check, so it runs in both states
     * whenever the body is not blank. The app then either rings and vibrates or posts a
     * notification.
     */
    private fun handleHourlyRentalExpireReminderPush(title: String, body: String) {
        Logger.i("__ push : handleHourlyRentalExpireReminderPush, title: $title, message: $body")
        if (body.isBlank()) return

        driverRepository.showHourlyRentalExtensionPopup()
        if (isAppInForeground()) {
            // 포그라운드일때
            Logger.i("__ push : noti foreground")
            NotificationHelper.makeVibrate(this)
            NotificationHelper.makeRing(this, getNotificationSoundUri())
        } else {
            // 백그라운드일때
            Logger.i("__ push : noti background")
            showNotification(title, body, null, null, Notification.HOURLY_RENTAL_EXPIRE_REMINDER)
        }
    }

    /**
     * Fetches nearby rides and acts only on ResourceError. It then starts the location service
     * when the driver is online and holds a non-blank access token; a successful result does
     * nothing further.
     */
    private fun handleLocationServicePush() {
        pendingActions.clear()
        CoroutineScope(Dispatchers.Main).launch {
            val res = getNearbyRidesUseCase.invoke(
                NearbyRidesUseCase2.NearbyRidesParam(
                    true
                )
            )
            when (res) {
                is Resource.ResourceError -> {
                    if (driverRepository.onlineState.value) {
                        val token = tadaPreference.accessToken
                        if (!token.isNullOrBlank()) {
                            LocationUpdatesService.start(applicationContext)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only the foreground path calls the disable use case and shows a toast. The background path
     * only posts a notification.
     */
    private fun handleMyDestinationDispatchOffPush(title: String, message: String, type: Notification?) {
        if (isAppInForeground()) {
            CoroutineScope(Dispatchers.Main).launch {
                disableMyDestinationDispatchUseCase.invoke(Unit)
                this@GoogleMessagingService.showToast(message)
            }
        } else {
            showNotification(title, message, null, null, type)
        }
    }

    /**
     * Shared by many types. A blank body shows nothing, the foreground only rings and vibrates,
     * and the background posts a notification whose id is the ride number's hash.
     */
    private fun handleNotificationPush(
        title: String,
        body: String,
        type: Notification?,
        rideNumber: String?,
    ) {
        Logger.i("__ push : handleNotification, type: $type, title: $title, message: $body")

        if (body.isBlank()) return

        if (isAppInForeground()) {
            // 포그라운드일때
            Logger.i("__ push : noti foreground")
            NotificationHelper.makeVibrate(this)
            NotificationHelper.makeRing(this, getNotificationSoundUri())
        } else {
            // 백그라운드일때
            Logger.i("__ push : noti background")
            showNotification(title, body, null, rideNumber, type)
        }
    }

    /**
     * Does nothing in the foreground. In the background the notification opens ReceivingActivity.
     */
    private fun handleReceivingRideNotificationPush(title: String, body: String, type: Notification?) {
        if (isAppInForeground()) {
            // 포그라운드일때
        } else {
            // 백그라운드일때
            val pendingIntent = PendingIntentFactory.getActivity(
                context = this,
                requestCode = 0,
                intent = ReceivingActivity.createIntent(this),
                flags = PendingIntent.FLAG_ONE_SHOT,
            )
            showNotification(title, body, pendingIntent, null, type)
        }
    }

    private fun handleReservationRidePush(
        title: String,
        body: String,
        rideNumber: String?,
        currentActivityClassName: String,
        remoteMessage: RemoteMessage,
        type: Notification?,
    ) {
        // Reservation pushes need a ride number; without one nothing is shown or stored.
        rideNumber ?: return

        // The notification is built asynchronously. The pending-message step below does not wait
        // for it.
        handleReservationRideNotification(title, body, rideNumber, type)
        // When the app is foreground on one of the pelleTorActivities screens, the message is not
        // stored as pending. In every other case it is saved through the use case.
        if (isAppInForeground() && ActivityRoutes.pelleTorActivities.contains(currentActivityClassName)) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            setPendingPushMessageUseCase.invoke(
                SetPendingPushMessageParam(remoteMessage)
            )
        }
    }

    /**
     * Wraps handleSendBirdMessageData in a Main coroutine; that method launches again in
     * serviceScope.
     */
    private fun launchSendBirdDataHandling(sendBirdDataModel: SendBirdDataModel) {
        CoroutineScope(Dispatchers.Main).launch {
            handleSendBirdMessageData(sendBirdDataModel)
        }
    }

    /**
     * Chooses how to surface a chat message. It posts a notification when the app is foreground
     * and matched, only rings and vibrates when it is foreground but not matched, and posts a
     * notification in the background. Both the request code and the notification id come from the
     * chatUrl hash, so messages in one channel share one notification slot.
     */
    private fun showSendBirdNotification(sendBirdDataModel: SendBirdDataModel) {
        val app = application as? MvlDriverApplication
        val currentActivityClassName = app?.appLifecycleTracker?.currentActivityNameValue
        val ongoingRide = tadaPreference.currentOngoingRide

        val title = getString(R.string.notification_sendbird_title)
        val body = sendBirdDataModel.sendbirdMessage
        val rideId = sendBirdDataModel.channel.rideId
        val chatUrl = sendBirdDataModel.channel.chatUrl
        val requestId = chatUrl.hashCode()
        val intent = ChatActivity.createIntent(
            context = this,
            rideId = rideId,
            messageId = sendBirdDataModel.messageId,
            notificationMessage = body,
        ).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
        val pendingIntent = PendingIntentFactory.getActivity(
            this,
            requestId,
            intent,
            PendingIntent.FLAG_ONE_SHOT,
        )
        // Matched means there is an ongoing DELIVERY ride whose id equals the message's rideId and
        // the driver is not on either delivery screen. For example, a chat for that delivery ride
        // while on DeliveryActivity gives false.
        val matched =
            (ongoingRide != null && rideId == ongoingRide.id && ongoingRide.rideType == RideType.DELIVERY &&
                currentActivityClassName !in listOf(
                    DeliveryActivity::class.java.name,
                    DeliveryConfirmFormActivity::class.java.name,
                ))
        if (isAppInForeground() && matched) {
            // 포그라운드일때
            showNotification(title, body, pendingIntent, chatUrl, Notification.SENDBIRD)
        } else if (isAppInForeground()) {
            Logger.i("__ push : noti foreground")
            NotificationHelper.makeVibrate(this)
            NotificationHelper.makeRing(this, getNotificationSoundUri())
        } else {
            // 백그라운드일때
            Logger.i("__ push : noti background")
            showNotification(title, body, pendingIntent, chatUrl, Notification.SENDBIRD)
        }
    }

    /**
     * Compares class names from getRunningServices; a missing ActivityManager gives false.
     */
    @Suppress("DEPRECATION")
    private fun isServiceRunning(serviceClassName: String): Boolean {
        val manager = applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return false
        return manager.getRunningServices(Integer.MAX_VALUE)
            .any { serviceClassName == it.service.className }
    }

    /**
     * A blank body shows nothing. Otherwise a notification is posted in both foreground and
     * background, without the separate ring step.
     */
    private fun handleCodPushReceived(title: String, body: String, type: Notification?, rideId: String?) {
        Logger.i("__ push : onCodPushReceived, type: $type, title: $title, message: $body")

        if (body.isBlank()) return

        showNotification(title, body, null, rideId, type)
    }

    private fun handleMissionPush(title: String, body: String, data: Map<String, String>) {
        CoroutineScope(Dispatchers.Main).launch {
            onCsTicketMessageReceived(title, body, data)
        }
    }

    /**
     * Handles DOC_PASSED with the same blank-body, foreground-ring and background-notification
     * split as handleNotificationPush.
     */
    private fun handleRideNotificationPush(title: String, body: String, rideNumber: String?, type: Notification?) {
        if (body.isBlank()) return

        if (isAppInForeground()) {
            Logger.i("__ push : noti foreground")
            NotificationHelper.makeVibrate(this)
            NotificationHelper.makeRing(this, getNotificationSoundUri())
        } else {
            // 백그라운드일때
            Logger.i("__ push : noti background")
            showNotification(title, body, null, rideNumber, type)
        }
    }

    /**
     * Unregisters the chat token, clears preferences, marks the driver offline locally and signs
     * out of Google. It opens LoginActivity only when the app is foreground. An exception at any
     * step is logged and skips the remaining steps.
     */
    private fun logoutDriver() {
        try {
            // Runs first, while the push token can still be read from the preference store, before
            // clear() wipes it.
            chatManager.unregisterPushToken(tadaPreference.pushToken)
            tadaPreference.clear()
            driverRepository.updateLocalOnlineState(false)
            val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(application.getString(R.string.server_client_id))
                .build()
            val client = GoogleSignIn.getClient(application, googleSignInOptions)
            client.signOut()


            if (isAppInForeground()) {
                this@GoogleMessagingService.startActivity(LoginActivity.createIntent(this))
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Rings or notifies through handleNotificationPush first. When the app is foreground it also
     * opens SimpleDialogActivity with the same title and text.
     */
    private fun handleHourlyRentalRegisteredPush(title: String, body: String, rideNumber: String?) {
        handleNotificationPush(title, body, Notification.HOURLY_RENTAL_REGISTERED, rideNumber)
        if (!isAppInForeground()) return

        val intent = SimpleDialogActivity.createIntent(this, title, body)
        startActivity(intent)
    }

    /**
     * Both mission_title and mission_id are required. The pair is saved through the use case and
     * nothing is shown here.
     */
    private fun onMissionAchieved(data: Map<String, String>) {
        val title = data["mission_title"] ?: return
        val id = data["mission_id"] ?: return

        CoroutineScope(Dispatchers.Main).launch {
            savePendingMissionNotificationUseCase.invoke(
                SavePendingMissionNotificationUseCase.Param(
                    id,
                    title,
                )
            )
        }
    }

    private fun handleRidePaymentMethodPush(
        title: String,
        body: String,
        currentActivityClassName: String,
        rideNumber: String?,
        type: Notification?,
        paymentMethodStr: String?,
    ) {
        // A "pm" value that is present and non-empty but unknown to PaymentMethods.fromValue
        // rejects the ride and shows nothing. An absent or empty "pm" proceeds as usual.
        if (paymentMethodStr.isNotNullNorEmpty() &&
            PaymentMethods.fromValue(paymentMethodStr) == null
        ) {
            rejectPing(rideNumber)
            return
        }

        // The ping is recorded before the fetch. The nearby-rides result then drives the ring, the
        // notification and navigation in handleNearbyRidePingResponse.
        recordPingLog(rideNumber)
        fetchNearbyRidesWithCallback(rideNumber) { res ->
            handleNearbyRidePingResponse(currentActivityClassName, this@GoogleMessagingService, title, body, rideNumber, type, res)
        }
    }

    /**
     * Zone notices are posted only in the background. In the foreground, and for a blank body,
     * nothing happens.
     */
    private fun handleNotifyZonePush(title: String, body: String, rideNumber: String?) {
        val type = Notification.NOTIFY_ZONE
        Logger.i("__ push : handleNotification, type: $type, title: $title, message: $body")

        if (body.isBlank()) return

        if (isAppInForeground()) return

        Logger.i("__ push : noti background")
        showNotification(title, body, null, rideNumber, type)
    }

    /**
     * RIDE_CANCELED_BY_PAYMENT_FAILED rings and shows a notification, which opens an empty intent
     * when foreground. The HIDDEN type returns in the foreground and posts a silent notification
     * in the background. Any other type returns.
     */
    private fun handlePaymentFailedPush(title: String, body: String, type: Notification?) {
        if (body.isBlank()) return
        val (needRing, showPopUp) = when (type) {
            Notification.RIDE_CANCELED_BY_PAYMENT_FAILED -> true to true
            Notification.RIDE_HIDDEN_CANCELED_BY_PAYMENT_FAILED -> false to false
            else -> return
        }

        if (isAppInForeground() && !showPopUp) return

        if (needRing) {
            NotificationHelper.makeVibrate(this)
            NotificationHelper.makeRing(this, getNotificationSoundUri())
        }
        val intent = if (isAppInForeground()) {
            PendingIntentFactory.getActivity(this, 0, Intent(), PendingIntent.FLAG_ONE_SHOT)
        } else null

        showNotification(title, body, intent, null, type)
    }

    /**
     * Fetches the ride and shows the notification only on success. Types that createRideIntent
     * does not map give a null intent, so showNotification falls back to SplashActivity.
     */
    private fun handleReservationRideNotification(title: String, body: String, rideNumber: String, type: Notification?) {
        CoroutineScope(Dispatchers.Main).launch {
            val res = getRideUseCase.invoke(GetRideParameters(rideNumber))
            if (res is Resource.ResourceSuccess) {
                val ride = res.dataModel as RideModel
                val pendingIntent = createRideIntent(ride, type)
                showNotification(title, body, pendingIntent, rideNumber, type)
            }
        }
    }

    /**
     * Rings or notifies first, then fetches nearby rides so that handleRideAssignedResponse can
     * open the matching ride screen.
     */
    private fun handleRideAssignedPush(
        title: String,
        body: String,
        currentActivityClassName: String,
        rideNumber: String?,
    ) {
        handleNotificationPush(title, body, Notification.RIDE_ASSIGNED, rideNumber)
        fetchNearbyRidesWithCallback(rideNumber) { res ->
            handleRideAssignedResponse(this, currentActivityClassName, res)
        }
    }

    /**
     * A null ride does nothing. A dispatch ride is also skipped when the app is foreground on a
     * dispatch screen.
     */
    private fun startRideActivity(currentClassName: String, ride: RideModel?, isDispatchRide: Boolean) {
        ride ?: return
        val rideType = ride.rideType
        if (isDispatchRide && isAppInForeground() && ActivityRoutes.dispatchActivities.contains(currentClassName)) {
            return
        }

        // The driver state is PAYING when foreground on an order-result screen, OTHER when
        // foreground elsewhere, and BACK_GROUND otherwise.
        val driverState = when {
            isAppInForeground() && ActivityRoutes.orderResultActivities.contains(currentClassName) -> DriverState.PAYING
            isAppInForeground() -> DriverState.OTHER
            else -> DriverState.BACK_GROUND
        }
        // Branches are checked in order, so a delivery ride always goes to DeliveryActivity. Next,
        // a dispatch ride while PAYING, or any ride while on a review screen, opens
        // DispatchJobCardActivity. Any other dispatch ride opens DrivingActivity, and the rest
        // open ReceivingDialogActivity with the state. For example, a non-dispatch ride on a
        // review screen opens the job card.
        val intent = when {
            rideType == RideType.DELIVERY ->
                DeliveryActivity.createIntent(this, true)
            (isDispatchRide && driverState == DriverState.PAYING) ||
                ActivityRoutes.reviewActivities.contains(currentClassName) ->
                DispatchJobCardActivity.createIntent(this, ride, RideCategory.OnGoing, true, false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            isDispatchRide ->
                DrivingActivity.createIntent(this)
            else ->
                ReceivingDialogActivity.createIntent(this, driverState)
        }
        this.startActivity(intent)
    }

    /**
     * ti, de and ri are all required. The long-ride model reaches orderRepository even when the
     * body is blank; only the notification needs a non-blank body.
     */
    private fun handleLongRidePush(title: String, body: String, data: Map<String, String>) {
        val ti = data["ti"] ?: return
        val de = data["de"] ?: return
        val ri = data["ri"] ?: return
        orderRepository.updateLongRidePush(LongRidePushModel(ti, de, ri))
        if (body.isBlank()) return

        showNotification(title, body, null, null, Notification.RIDE_LONG_RUNNING_CONFIRM)
    }

    /**
     * Nothing happens while ReceivingActivity is already the current screen.
     */
    private fun handleRideNearbyCheck(currentActivityClassName: String, rideNumber: String?) {
        if (currentActivityClassName == ReceivingActivity::class.java.name) {
            return
        }
        fetchNearbyRidesWithCallback(rideNumber) { res ->
            handleRideNearbyResponse(this@GoogleMessagingService, currentActivityClassName, res)
        }
    }

    /**
     * Messages whose sender type is DRIVER are ignored. Otherwise data handling is launched
     * asynchronously while the notification is shown straight away.
     */
    private fun handleSendBirdPush(remoteMessage: RemoteMessage) {
        val sendBirdDataModel = SendBirdDataModel.newInstance(remoteMessage, resourceProvider)
        if (sendBirdDataModel.sendBirdUserType == SendBirdUserType.DRIVER) {
            return
        }
        launchSendBirdDataHandling(sendBirdDataModel)
        showSendBirdNotification(sendBirdDataModel)
    }

    /**
     * Launches the receiving dialog when the app is in the background. In the foreground it
     * launches only when the screen is not an order-result or review screen, no ride is ongoing
     * and the current screen is ReceivingActivity. For example, foreground on another screen with
     * no ongoing ride launches nothing.
     */
    private fun navigateToReceivingIfNeeded(currentRide: RideModel?, currentClassName: String?) {
        val isDispatchPaying = isAppInForeground() && ActivityRoutes.orderResultActivities.contains(currentClassName)
        val isDispatchMatched = isAppInForeground() && ActivityRoutes.reviewActivities.contains(currentClassName)

        val isRideOngoing = currentRide != null
        val isInReceiving = currentClassName == ReceivingActivity::class.java.name

        if (!isDispatchPaying && !isDispatchMatched && (!isAppInForeground() || !isRideOngoing) && (!isAppInForeground() || isInReceiving)) {
            launchReceivingDialog()
        }
    }

    /**
     * The dialog opens with the state OTHER when foreground and BACK_GROUND otherwise.
     */
    private fun launchReceivingDialog() {
        this@GoogleMessagingService.startActivity(
            ReceivingDialogActivity.createIntent(
                context = this,
                from = if (isAppInForeground()) DriverState.OTHER else DriverState.BACK_GROUND,
            )
        )
    }

    /**
     * Skips a null refId and skips when the preference flag is off. The foreground flag is read
     * inside the IO coroutine, when it runs.
     */
    private fun recordPingLog(refId: String?) {
        if (refId == null) return
        if (!tadaPreference.recordPingReceived) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            recordPingReceivedUseCase.invoke(ReceivedPingParam(refId, receivedInForeground = isAppInForeground()))
        }
    }

    private fun rejectPing(refId: String?) {
        refId ?: return
        CoroutineScope(Dispatchers.IO).launch {
            rejectRideUseCase(refId)
        }
    }

    /**
     * The wake lock turns the screen on bright and is released by its 5000 ms timeout; nothing
     * releases it earlier.
     */
    private fun acquireWakeLock() {
        val powerManager = (application as MvlDriverApplication).getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                PowerManager.FULL_WAKE_LOCK or
                PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "tadaDriver:wl"
        )
        wakeLock.acquire(5000L)
    }

    /**
     * True when either the next or the ongoing ride is a dispatch ride not yet accepted. With both
     * missing the result is false.
     */
    private fun hasDispatchRide(nearbyRideRes: NearbyRideRequestsResponse): Boolean {
        val nextDispatchRide = nearbyRideRes.next?.let {
            it.isDispatchRide && !it.dispatchRideAccept
        } ?: false
        val ongoingDispatchRide = nearbyRideRes.ongoing?.let {
            it.isDispatchRide && !it.dispatchRideAccept
        } ?: false
        return nextDispatchRide || ongoingDispatchRide
    }

    private fun showNotification(
        title: String,
        body: String,
        pendingIntent: PendingIntent?,
        rideId: String?,
        type: Notification?,
    ) {
        // A foreground message with a null type gets an empty-intent PendingIntent. Otherwise the
        // caller's intent is used, or SplashActivity with CLEAR_TOP when none is given.
        val newPendingIntent = if (isAppInForeground() && type == null) {
            PendingIntentFactory.getActivity(this, 0, Intent(), PendingIntent.FLAG_ONE_SHOT)
        } else {
            pendingIntent ?: PendingIntentFactory.getActivity(
                context = this,
                requestCode = 0,
                intent = Intent(this, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
                flags = PendingIntent.FLAG_ONE_SHOT
            )
        }
        // The notification id is the rideId hash or null, so a second notification with the same
        // rideId replaces the first. The sound URI is read again on each call.
        NotificationHelper.notify(
            context = this,
            title = title,
            contentText = body,
            notiId = rideId?.hashCode(),
            pendingIntent = newPendingIntent,
            uri = getNotificationSoundUri(),
        )
    }

    /**
     * Opens the receiving dialog for this ping in the background state. The request code is the
     * current time divided by 100, cut to Int, so pings more than 100 ms apart get different
     * codes.
     */
    private fun createPingIntent(ride: RidePingModel): PendingIntent {
        val intent = ReceivingDialogActivity.createIntent(
            context = this,
            from = DriverState.BACK_GROUND,
            rideId = ride.id,
        )
        return PendingIntentFactory.getActivity(
            context = this,
            requestCode = (System.currentTimeMillis() / 100).toInt(),
            intent = intent,
            flags = PendingIntent.FLAG_ONE_SHOT
        )
    }

    /**
     * Reminder types open PelleTorDetailActivity, rider cancellation opens HistoryDetailActivity,
     * and other types return null. The detail screen sits over ReceivingActivity, with the ride id
     * hash as the request code.
     */
    private fun createRideIntent(ride: RideModel, type: Notification?): PendingIntent? {
        val detailIntent = when (type) {
            Notification.RESERVATION_DRIVER_REMINDER_UPCOMING,
            Notification.RESERVATION_DRIVER_REMINDER_CHECK_TOO_FAR,
            Notification.RESERVATION_DRIVER_REMINDER_NO_SHOW_CANCELLED,
            Notification.RESERVATION_DRIVER_REMINDER_START_BEFORE_CANCELLED,
            -> PelleTorDetailActivity.createIntent(this, ride)
            Notification.RESERVATION_RIDER_CANCELED -> HistoryDetailActivity.createIntent(this, ride)
            else -> return null
        }
        val intent = PendingIntentFactory.getActivities(
            context = this,
            requestCode = ride.id.hashCode(),
            intents = arrayOf(
                ReceivingActivity.createIntent(this),
                detailIntent,
            ),
            flags = PendingIntent.FLAG_ONE_SHOT,
        )
        return intent
    }

    /**
     * Skips the nearby check while ReceivingActivity is current. Otherwise the fetch result goes
     * to handleRideCanceledNearbyResponse.
     */
    private fun handleRideCanceledPush(currentActivityClassName: String, rideNumber: String?, notiType: Notification?) {
        if (currentActivityClassName == ReceivingActivity::class.java.name) {
            return
        }
        fetchNearbyRidesWithCallback(rideNumber) { res ->
            handleRideCanceledNearbyResponse(notiType, currentActivityClassName, this, res)
        }
    }

    /**
     * Callback helpers that take the service explicitly; they run on the main thread after a
     * successful nearby-rides fetch.
     */
    companion object {
        private fun handleNearbyRidePingResponse(
            currentActivityClassName: String,
            service: GoogleMessagingService,
            title: String,
            body: String,
            rideNumber: String?,
            type: Notification?,
            nearbyRideRes: NearbyRideRequestsResponse,
        ) {
            val activity = service
            // Only the first entry of rides is alerted on. An empty list skips the ring, the
            // notification and the wake lock.
            val nextRide = nearbyRideRes.rides.firstOrNull()

            nextRide?.let { ride ->
                val pendingIntent = service.createPingIntent(ride)
                if (service.isAppInForeground()) {
                    // 포그라운드일때
                    Logger.i("__ push : noti foreground")
                    NotificationHelper.makeVibrate(activity)
                    NotificationHelper.makeRing(activity, service.getNotificationSoundUri())
                } else {
                    // 백그라운드일때
                    Logger.i("__ push : noti background")
                    service.showNotification(
                        title = title,
                        body = body,
                        pendingIntent = pendingIntent,
                        rideId = rideNumber,
                        type = type,
                    )
                }
                // The screen is woken for a ping in both foreground and background.
                service.acquireWakeLock()
            }
            if (currentActivityClassName == ReceivingActivity::class.java.name) {
                return
            }
            // A missing ongoing ride also passes, because null is not in the list. For example,
            // rides non-empty with an ongoing ride at PICKUP does not navigate.
            if (nearbyRideRes.rides.isNotEmpty() &&
                nearbyRideRes.ongoing?.rideStatusEnum !in listOf(RideStatus.PICKUP, RideStatus.PICKUP_ARRIVED)
            ) {
                service.navigateToReceivingIfNeeded(nearbyRideRes.ongoing, currentActivityClassName)
            }
        }

        /**
         * The wake lock is taken before the ReceivingActivity check, so the screen wakes even when
         * no activity is started.
         */
        private fun handleRideAssignedResponse(service: GoogleMessagingService, currentClassName: String, res: NearbyRideRequestsResponse) {
            service.acquireWakeLock()
            if (currentClassName == ReceivingActivity::class.java.name) return
            service.startRideActivity(currentClassName, res.ongoing, service.hasDispatchRide(res))
        }

        private fun handleRideNearbyResponse(
            service: GoogleMessagingService,
            currentClassName: String,
            nearbyRidesResponse: NearbyRideRequestsResponse,
        ) {
            // Navigates only when nearby rides exist and the ongoing ride, if any, is not at
            // pickup or arrived at pickup.
            if (
                nearbyRidesResponse.ongoing?.rideStatusEnum !in listOf(RideStatus.PICKUP, RideStatus.PICKUP_ARRIVED) &&
                nearbyRidesResponse.rides.isNotEmpty()
            ) {
                service.navigateToReceivingIfNeeded(nearbyRidesResponse.ongoing, currentClassName)
            }
        }

        private fun handleRideCanceledNearbyResponse(
            notiType: Notification?,
            currentActivityClassName: String,
            service: GoogleMessagingService,
            nearbyRidesResponse: NearbyRideRequestsResponse
        ) {
            // Only RIDE_CANCELED with no tracked activity opens the cancelling dialog, passing
            // whether a ride is still ongoing. Other cancel types, or an open screen, fall to the
            // receiving check; for example, CANCEL with an empty class name takes the else branch.
            if (
                notiType == Notification.RIDE_CANCELED &&
                currentActivityClassName.isEmpty()
            ) {
                service.startActivity(
                    CancellingDialogActivity.createIntent(
                        service,
                        nearbyRidesResponse.ongoing != null
                    )
                )
            } else if (
                nearbyRidesResponse.ongoing?.rideStatusEnum !in listOf(
                    RideStatus.PICKUP,
                    RideStatus.PICKUP_ARRIVED
                ) &&
                nearbyRidesResponse.rides.isNotEmpty()
            ) {
                service.navigateToReceivingIfNeeded(
                    nearbyRidesResponse.ongoing, currentActivityClassName
                )
            }
        }
    }

    /**
     * Fetches the ride's latest status and stops on anything but Resource.Success. In the
     * foreground with a ride it opens ChatDialogActivity; otherwise the message is stored in
     * orderRepository.
     */
    private fun handleSendBirdMessageData(sendBirdDataModel: SendBirdDataModel) {
        serviceScope.launch {
            val rideId = sendBirdDataModel.channel.rideId
            val result = getRideByReservationRideLatestStatusUseCase.invoke(RideLatestStatusParam(rideId))
            val success = result as? Resource.Success<*> ?: return@launch
            val rideModel = success.dataModel as RideModel?
            if (isAppInForeground() && rideModel != null) {
                startActivity(
                    ChatDialogActivity.createIntent(this@GoogleMessagingService, rideModel, sendBirdDataModel)
                )
            } else {
                orderRepository.updateSendBirdMessage(sendBirdDataModel)
            }
        }
    }

    /**
     * A blank body shows nothing. The ticket list-and-detail stack is used only when ticket_id
     * parses as an Int and the accessibility check reports listAvailable. For example, ticket_id
     * "abc" gives null and the default intent from showNotification.
     */
    private fun onCsTicketMessageReceived(
        title: String,
        body: String,
        data: Map<String, String>
    ) {
        serviceScope.launch {
            if (body.isBlank()) {
                return@launch
            }

            val ticketId = data["ticket_id"]?.toIntOrNull()
            val accessibilityResult = checkIssueTicketAccessibilityUseCase.invoke(Unit)
            val hasIssueTicketAccessible = accessibilityResult is Resource.Success<*> &&
                (accessibilityResult.dataModel as CheckIssueTicketAccessibilityResponse).listAvailable
            val pendingIntent = if (ticketId != null && hasIssueTicketAccessible) {
                PendingIntentFactory.getActivities(
                    context = this@GoogleMessagingService,
                    requestCode = 0,
                    intents = arrayOf(
                        ReceivingActivity.createIntent(this@GoogleMessagingService),
                        IssueTicketListActivity.createIntent(this@GoogleMessagingService),
                        IssueTicketDetailActivity.createIntent(this@GoogleMessagingService, ticketId)
                    ),
                    flags = PendingIntent.FLAG_ONE_SHOT
                )
            } else {
                null
            }

            showNotification(
                title = title,
                body = body,
                pendingIntent = pendingIntent,
                null,
                type = Notification.fromType(data["type"])
            )
        }
    }
}
