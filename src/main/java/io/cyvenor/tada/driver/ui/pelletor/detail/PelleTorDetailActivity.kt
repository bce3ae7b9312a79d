/*
 * Shows the detail screen for one reserved ride and walks the driver through accepting, confirming
 * and starting it. The ride arrives as a parcelable extra. onCreate binds the layout, wires the
 * click listeners and registers the view-model observers, then asks the view model to load the
 * ride; it finishes with an error toast when the extra is missing. Button taps open dialogs whose
 * confirm actions call the view model. The view model's LiveData and coroutine watchers feed
 * results back into dialogs, navigation and notifications. The ride shown is the view model's copy
 * once it has one, otherwise the intent's.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.PreferenceStore
import app.bank.display.showToast
import app.compose.util.LocalizedStringFormatter
import app.driver.api.Resource
import app.intent.PendingIntentFactory
import app.notification.NotificationHelper
import app.receipt.Receipt
import app.ui.binding.RideRequestBinding
import app.ui.getMobileServiceId
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import dagger.hilt.android.AndroidEntryPoint
import driver.ui.receipt.OngoingDetailReceiptView
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.ScheduleConflictType
import io.cyvenor.tada.driver.model.toUri
import io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelActivity
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.component.ContentView
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationState
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.MvlAlertDialog
import io.cyvenor.tada.driver.ui.dialog.ReservationDialogModel
import io.cyvenor.tada.driver.ui.dialog.RideReservationDialog
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.history.RideMapFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PelleTorDetailActivity : PelleTorDetailBaseActivity() {

    companion object {
        private const val EXTRA_RIDE = "EXTRA_RIDE"

        /**
         * The ride travels as a parcelable extra under EXTRA_RIDE. onCreate reads it back under
         * the same key, and refuses to build the screen without it.
         */
        fun createIntent(context: Context, ride: RideModel) =
            Intent(context, PelleTorDetailActivity::class.java).apply {
                putExtra(EXTRA_RIDE, ride)
            }
    }

    /**
     * Turns the ride's reservation start time into the localized date and time strings used in the
     * title of the accept and confirm dialogs.
     */
    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * Supplies the notification sound and region used when building a notification for chat
     * messages from another ride.
     */
    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes while the
     * activity's views and observers are rebuilt.
     */
    internal val viewModel: PelleTorDetailViewModel by viewModels()

    /**
     * Holds at most one ConfirmRideDialog at a time. showDialog replaces it and onDestroy clears
     * it.
     */
    private var dialog: ConfirmRideDialog? = null

    /**
     * Dismisses the previous dialog before dropping its reference. Otherwise an older dialog would
     * stay on screen with no handle left to dismiss it.
     */
    private fun showDialog(value: ConfirmRideDialog) {
        dialog?.dismiss()
        dialog = value
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity reaches STARTED. Only RESULT_OK from the cancel screen closes this one;
     * any other result leaves the detail screen open.
     */
    private val cancelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    /**
     * Internal, so other classes in this module can launch the health declaration. Only a
     * ConfirmDeclaration result continues, through its onNext callback; any other result is
     * ignored and the pending step does not run.
     */
    internal val healthDeclarationLauncher =
        registerForActivityResult(DailyHealthDeclarationContract()) { value ->
            if (value is DailyHealthDeclarationContract.ContractResult.ConfirmDeclaration) {
                value.onNext()
            }
        }

    /**
     * Thread-safety is turned off because the binding is only touched from the main thread. The
     * layout is inflated once, on the first access in setContentView.
     */
    internal val binding: RideRequestBinding by lazy(LazyThreadSafetyMode.NONE) {
        RideRequestBinding.inflate(layoutInflater)
    }
    private val mapFragmentManager: FragmentManager by lazy { supportFragmentManager }

    /**
     * Created lazily on its first use in initViews, from whatever rideModel returns at that
     * moment. Later changes to the ride do not reach the fragment.
     */
    private val fragment by lazy { RideMapFragment.newInstance(rideModel) }

    /**
     * Recomputed on every read. It prefers the view model's ride and falls back to the intent
     * extra until the view model has one, so it can be null only when both are missing.
     */
    private val rideModel: RideModel?
        get() = viewModel.ride ?: intent.getParcelableExtra(EXTRA_RIDE)

    /**
     * Fills the pickup, waypoint and destination rows. When both pickup and destination are null,
     * the whole location block is hidden. When only one is null, that row keeps whatever text the
     * layout already has. A null name or address becomes an empty string.
     */
    private fun bindRideLocations(ride: RideModel) {
        val emptyLocations = ride.pickUp == null && ride.destination == null
        if (emptyLocations) {
            binding.locationInfoLayout.hide()
        } else {
            ride.pickUp?.let {
                binding.pickupNameText.text = it.name ?: ""
                binding.pickupAddressText.text = it.address ?: ""
            }

            // Only the first target point is displayed. A list of three waypoints shows just the
            // first, and an empty or null list hides the waypoint group and draws the direct
            // pickup-to-destination line instead.
            val waypoint = ride.targetPointList?.firstOrNull()
            if (waypoint != null) {
                binding.waypointNameText.text = waypoint.name ?: ""
                binding.waypointAddressText.text = waypoint.address ?: ""
            } else {
                binding.waypointGroup.hide()
                binding.pickupToDestLine.show()
            }

            ride.destination?.let {
                binding.destinationNameText.text = it.name ?: ""
                binding.destinationAddressText.text = it.address ?: ""
            }
        }
    }

    /**
     * Connects every view-model output to the UI. It must run after initViews and setupListeners,
     * and before initRideData, so the observers exist before the ride data is requested.
     */
    private fun observeViewModel() {
        // The proxy phone look-up shows its own dots overlay (ProxyPhoneLoadingWatcher).
        viewModel.loadingCounter.observe(this) { loadingState ->
            showProgress(loadingState)
        }

        // Receives the result of fetchChatUrl, which startChat requests when a ride has no chat
        // URL and none was fetched yet. A null value is ignored.
        viewModel.fetchChatUrlResponse.observe(this) { ride ->
            ride?.let {
                openChat(RideChatModel.fromRide(it)) {
                    viewModel.getRiderPhone(it)
                }
            }
        }

        // Each watcher gets its own coroutine in lifecycleScope, so all of them are cancelled when
        // the activity is destroyed. Each receives STARTED as the lifecycle state.
        lifecycleScope.launch { ProxyPhoneResponseWatcher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity) }
        lifecycleScope.launch { ProxyPhoneErrorWatcher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity) }
        lifecycleScope.launch { ProxyPhoneLoadingWatcher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity) }
        lifecycleScope.launch { MenuVisibleLauncher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity).run() }
        lifecycleScope.launch { CallEnabledLauncher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity).run() }
        lifecycleScope.launch { UnavailableToastLauncher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity).run() }
        lifecycleScope.launch { FakeLocationLauncher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity).run() }
        lifecycleScope.launch { DailyHealthDeclarationWatcher(this@PelleTorDetailActivity, Lifecycle.State.STARTED, this@PelleTorDetailActivity) }
        lifecycleScope.launch { lifecycleRideObserver(this@PelleTorDetailActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { ReservationAcceptCollector(this@PelleTorDetailActivity).run() }

        // The triple holds a string resource, a background resource and a text colour resource, in
        // that order. A null value hides the status label.
        viewModel.statusIconInfo.observe(this) { pair ->
            if (pair != null) {
                binding.statusIconLabel.run {
                    text = context.getString(pair.first)
                    setBackgroundResource(pair.second)
                    setTextColor(ContextCompat.getColor(context, pair.third))
                    show()
                }
            } else {
                binding.statusIconLabel.hide()
            }
        }

        // Rebuilds the info rows from scratch on each emission, so rows from an earlier list never
        // linger. An empty list leaves the section empty.
        viewModel.rideInfos.observe(this) { items ->
            binding.rideInfoLayout.removeAllViews()
            items.forEach {
                binding.rideInfoLayout.addView(
                    ContentView(this).apply {
                        label = it.first
                        content = it.second
                    },
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                )
            }
        }

        viewModel.showAlert.observe(this) {
            binding.startAlertLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.cancelButtonVisible.observe(this) {
            binding.cancelButton.visibility = if (it) View.VISIBLE else View.GONE
        }

        // A null button status hides the next button. Otherwise its text and white style come from
        // the status. Whether it can be pressed is set separately by buttonEnabled.
        viewModel.nextButtonStatus.observe(this) {
            if (it == null) {
                binding.nextButton.hide()
            } else {
                binding.nextButton.run {
                    setButtonText(getString(it.resId))
                    isWhite = it.isWhite
                    show()
                }
            }
        }

        viewModel.buttonEnabled.observe(this) {
            binding.nextButton.isEnabled = it
        }

        // showDialog dismisses any earlier confirm dialog before the new one is shown. Confirming
        // starts the chat for the model carried in the emitted value.
        viewModel.sendBirdChatDialog.observe(this) {
            showDialog(
                ConfirmRideDialog(
                    this@PelleTorDetailActivity,
                    ConfirmRideDialog.Param(
                        rideType = it.chatInfoModel.rideType,
                        nameString = it.nameString,
                        dateString = it.dateString,
                        messageString = it.messageString,
                        isLocalizedMessage = it.isLocalizedMessage,
                        onConfirm = {
                            startChat(it.chatInfoModel)
                        }
                    )
                )
            )
            dialog?.run {
                if (isShowing.not()) {
                    show()
                }
            }
        }

        // Notifies about a chat message from a different ride. The notification opens ChatActivity
        // with CLEAR_TOP, so an existing chat screen in the task is reused instead of stacked. The
        // pending intent is requested as one-shot.
        viewModel.receivedOtherRideChat.observe(this) {
            val (chatId, dialogText) = it
            val intent = ChatActivity.createIntent(this@PelleTorDetailActivity, chatId)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            val pendingIntent = PendingIntentFactory.getActivity(
                this@PelleTorDetailActivity,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
            val toUri = preference.notificationSound.toUri(packageName, preference.region)
            // The id is chatId.hashCode(), so it is the same for every message of one chat.
            // Different chats get their own ids unless their hashes collide.
            NotificationHelper.notify(
                context = this@PelleTorDetailActivity,
                title = getString(R.string.notification_outlink_content_chat),
                contentText = dialogText,
                notiId = chatId.hashCode(),
                pendingIntent = pendingIntent,
                uri = toUri
            )
        }

        // The second half of the accept flow, which starts from the next button's acceptPreflight.
        // CONFLICT only offers OK, and that closes the screen. WARNING lets the driver continue to
        // accept anyway. NOT_CONFLICT accepts at once. Nothing happens when no ride is available.
        viewModel.reservationPreflightResponse.observe(this) { type ->
            val ride = rideModel ?: return@observe
            when (type) {
                ScheduleConflictType.CONFLICT -> {
                    MessageDialog(
                        context = this@PelleTorDetailActivity,
                        titleDialog = getString(R.string.reservation_alert_title),
                        message = getString(R.string.reservation_conflict_message),
                        positiveButtonText = getString(R.string.common_ok),
                        positiveListener = { finish() },
                        onlyOK = true
                    ).show()
                }
                ScheduleConflictType.WARNING -> {
                    MessageDialog(
                        context = this@PelleTorDetailActivity,
                        titleDialog = getString(R.string.reservation_alert_title),
                        message = getString(R.string.reservation_conflict_message),
                        negativeButtonText = getString(R.string.reservation_warning_left_button),
                        positiveButtonText = getString(R.string.common_continue),
                        positiveListener = {
                            viewModel.accept(ride.id, getMobileServiceId())
                        },
                        positiveButtonType = ButtonStyle.Secondary
                    ).show()
                }
                ScheduleConflictType.NOT_CONFLICT -> {
                    viewModel.accept(ride.id, getMobileServiceId())
                }
            }
        }

        // Result of starting the reserved ride. Success opens DrivingActivity. An error with the
        // code rider_has_another_active_ride offers to call, using the server's message as the
        // dialog text. Any other error shows its message as a toast.
        viewModel.reservationStartResponse.observe(this) { resource ->
            when (resource) {
                is Resource.ResourceLoading -> {
                    // no-op
                }
                is Resource.ResourceSuccess -> {
                    startActivity(DrivingActivity.createIntent(this))
                }
                is Resource.ResourceError -> {
                    val errorResponse = resource.errorModel
                    if (errorResponse?.code == "rider_has_another_active_ride") {
                        MvlAlertDialog(
                            context = this@PelleTorDetailActivity,
                            titleDialog = getString(R.string.common_call_warning_title),
                            message = errorResponse?.message,
                            negativeButtonText = getString(R.string.common_cancel),
                            positiveButtonText = getString(R.string.common_call),
                            positiveListener = {
                                rideModel?.let { viewModel.onCallButtonClicked(it) }
                            },
                            positiveButtonType = ButtonStyle.Outlined
                        ).show()
                    } else {
                        showToast(errorResponse?.message)
                    }
                }
            }
        }

        // Only content that has not been handled yet is shown, so a value delivered again to a new
        // observer does not reopen the reservation dialog. A missing ride also skips the dialog.
        viewModel.reservationDialog.observe(this) { event ->
            val reservationDialogModel = event.getContentIfNotHandled()
                ?: return@observe
            val ride = rideModel ?: return@observe
            RideReservationDialog(this, ride, reservationDialogModel).show()
        }
    }

    /**
     * Wires the tap handlers. They all read rideModel at tap time, so they act on the latest ride
     * rather than the one present when the listeners were set.
     */
    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun setupListeners() {
        showActionBar()

        binding.chatButton.setOnSafeClickListener {
            rideModel?.let {
                startChat(RideChatModel.fromRide(it))
            }
        }
        binding.callButton.setOnSafeClickListener {
            rideModel?.let {
                viewModel.onCallButtonClicked(it)
            }
        }
        // Stops the scroll view from taking over gestures that start on the marker label, so the
        // area under it can be dragged. Returning false lets the touch carry on to the views
        // below.
        binding.markerLabelLayout.setOnTouchListener { _, _ ->
            binding.scrollView.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }
        binding.cancelButton.setOnSafeClickListener {
            rideModel?.let {
                cancelLauncher.launch(AdvancedCancelActivity.createIntent(this, it))
            }
        }
        // Picks an action from both the ride status and the current button state. For example,
        // NOT_MATCHED with Accept opens the reservation dialog, whose accept button calls
        // acceptPreflight. Any other combination does nothing.
        binding.nextButton.setOnSafeClickListener {
            val ride = rideModel ?: return@setOnSafeClickListener
            val status = ride.rideStatusEnum
            val buttonState = viewModel.nextButtonStatus.value

            if (status == RideStatus.NOT_MATCHED && buttonState == RideActionButton.Accept) {
                viewModel.createReservationDialog(
                    ReservationDialogModel(
                        title = getString(
                            R.string.advanced_booking_reservation_description,
                            dateTimeLocalizeFormatter.getLocalizedString(
                                ride.reservationRideStartTime,
                                getString(R.string.advanced_booking_reservation_date_format)
                            ),
                            dateTimeLocalizeFormatter.getLocalizedString(
                                ride.reservationRideStartTime,
                                getString(R.string.advanced_booking_reservation_time_format)
                            )
                        ),
                        positiveButtonText = getString(R.string.common_accept),
                        positiveListener = {
                            viewModel.acceptPreflight(ride.id)
                        }
                    )
                )
            } else if (status == RideStatus.MATCHED && buttonState == RideActionButton.Confirm) {
                // Same dialog title as the accept branch, built from the reservation start time.
                // This version adds a support text, and its positive button confirms the ride.
                viewModel.createReservationDialog(
                    ReservationDialogModel(
                        title = getString(
                            R.string.advanced_booking_reservation_description,
                            dateTimeLocalizeFormatter.getLocalizedString(
                                ride.reservationRideStartTime,
                                getString(R.string.advanced_booking_reservation_date_format)
                            ),
                            dateTimeLocalizeFormatter.getLocalizedString(
                                ride.reservationRideStartTime,
                                getString(R.string.advanced_booking_reservation_time_format)
                            )
                        ),
                        positiveButtonText = getString(R.string.common_confirm),
                        supportText = getString(R.string.finish_button),
                        positiveListener = {
                            viewModel.confirm(ride.id)
                        }
                    )
                )
            } else if (status == RideStatus.CONFIRMED && buttonState == RideActionButton.Start) {
                // Starting a confirmed ride goes through the daily health declaration check. The
                // outcome arrives later through reservationStartResponse.
                MessageDialog(
                    context = this,
                    titleDialog = getString(R.string.reservation_start_modal_title),
                    message = getString(R.string.reservation_start_modal_description),
                    negativeButtonText = getString(R.string.common_back),
                    positiveButtonText = getString(R.string.reservation_start_modal_next_button),
                    positiveListener = {
                        viewModel.checkDailyHealthDeclarationAndStartRide(ride)
                    },
                    positiveButtonType = ButtonStyle.Secondary,
                ).show()
            }
        }
    }

    /**
     * Puts the map fragment into its container and binds the locations once from the current ride.
     * It also hosts the Compose receipt, which recomposes whenever receiptUiState emits while the
     * activity is at least STARTED.
     */
    private fun initViews() {
        // replace rather than add, so the container never holds more than one map fragment.
        mapFragmentManager.beginTransaction().run {
            replace(binding.fragmentContainerView.id, fragment)
            commit()
        }

        rideModel?.let { bindRideLocations(it) }

        binding.startAlertText.text =
            getString(R.string.start_alert_text, 30)

        binding.rideFeeLayout.setContent {
            val uiState = viewModel.receiptUiState.collectAsStateWithLifecycle().value

            // An empty receipt detail list falls back to the ongoing summary view. Otherwise the
            // full receipt is drawn expanded and not highlighted.
            if (uiState.receiptDetailList.isEmpty()) {
                OngoingDetailReceiptView(uiState)
            } else {
                Receipt(
                    receiptDetailList = uiState.receiptDetailList,
                    receiptContactState = uiState.receiptContactState,
                    expanded = true,
                    highlighted = false
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Reads the extra directly, not rideModel, because the view model has not loaded a ride
        // yet at this point.
        val ride = intent.getParcelableExtra<RideModel>(EXTRA_RIDE)
        if (ride != null) {
            initViews()
            setupListeners()
            observeViewModel()
            // The device id is handed to the view model before the ride data is requested.
            viewModel.initImei(getMobileServiceId())
            viewModel.initRideData(ride.id, ride.region)
            viewModel.disconnectChatServerForSendBirdPush(ride)
        } else {
            showToast(R.string.error_something_went_wrong, Toast.LENGTH_LONG)
            finish()
        }
    }

    /**
     * Dismisses the dialog before the window goes away, so no dialog stays attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    /**
     * Internal, so other classes in this module can start a chat. A blank URL that was never
     * fetched triggers fetchChatUrl, and the chat then opens from the fetchChatUrlResponse
     * observer. A blank URL that was already fetched, or any non-blank URL, opens the chat
     * directly. The lambda passed to openChat asks the view model for the rider's phone when a
     * ride is available.
     */
    internal fun startChat(chatInfoModel: RideChatModel) {
        if (chatInfoModel.chatUrl.isNullOrBlank()) {
            if (ChatActivity.hasChatUrlFetched(chatInfoModel.id).not()) {
                viewModel.fetchChatUrl(chatInfoModel.id)
            } else {
                openChat(chatInfoModel) {
                    rideModel?.let { viewModel.getRiderPhone(it) }
                }
            }
        } else {
            openChat(chatInfoModel) {
                rideModel?.let { viewModel.getRiderPhone(it) }
            }
        }
    }
}
