/*
 * Runs the driver's main waiting screen. It inflates the drawer layout, builds the drawer and
 * toolbar, and routes the driver to other screens such as driving, delivery, payment, ETA and
 * reservation pages. The routing depends on the ride and payment state in the view models.
 * onCreate sets things up in a fixed order: drawer, toolbar, click listeners and deep link, then
 * observers. After that it starts the view model work. Many STARTED-bound coroutines collect view
 * model flows, and the helper classes at the end of the file act as their collectors. The activity
 * also runs a biometric flow for getting a long refresh token and a meter-ride flow that can pass
 * through vehicle selection.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.startup.AppInitializer
import app.ui.binding.MainDrawerBinding
import biometric.BiometricCryptoHelper
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import app.bank.display.NavigationLauncher
import app.bank.display.VibratorController
import app.bank.display.showToast
import autoclicker.AutoClickerUsingDetectedListener
import app.ui.base.DrawerHandler
import app.ui.base.DrawerViewModel
import app.ui.getColorM
import app.ui.getDrawableM
import app.ui.getMobileServiceId
import app.ui.isStreetHailing
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.slideDown
import app.ui.slideTop
import app.ui.toLocationInfoModel
import app.ui.toRidePingModel
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.initializer.MapInitializer
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.ReservationPushDialogType
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.ReservationJobCountResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.response.safeGetName
import io.cyvenor.tada.driver.model.type.DriverRideStatus
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.ui.SplashViewModel
import io.cyvenor.tada.driver.ui.UiState
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import io.cyvenor.tada.driver.ui.custom.OnlineToggleToolBar
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity
import io.cyvenor.tada.driver.ui.dialog.BiometricRecommendSheet
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import io.cyvenor.tada.driver.ui.dialog.LackOfBalanceDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.OptionSheetFragment
import io.cyvenor.tada.driver.ui.dialog.RecommendBiometricListener
import io.cyvenor.tada.driver.ui.dialog.ReservationDialogModel
import io.cyvenor.tada.driver.ui.dialog.RideReservationDialog
import io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.inbox.InboxActivity
import io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailActivity
import io.cyvenor.tada.driver.ui.login.DrivingState
import io.cyvenor.tada.driver.ui.login.LoginViewModel
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivity
import io.cyvenor.tada.driver.ui.meterVehicle.MeterVehicleActivity
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity
import io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity
import io.cyvenor.tada.driver.ui.setting.SettingActivity
import io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import io.cyvenor.tada.driver.worker.DailyHealthDeclarationCheckWorker
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.models.Currency
import app.models.OrderStatus
import org.joda.time.DateTime
import safety.PushClient
import app.driver.api.Resource
import timber.log.Timber
import app.messageview.CustomToast
import androidx.lifecycle.LifecycleOwner
import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.ui.dialog.ConfirmBottomSheet
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * The activity is its own listener for the option sheet, for the detail fragment's meter and
 * detail callbacks, for the biometric recommendation sheet and for auto-clicker detection. Those
 * callbacks are the overrides further down.
 */
class ReceivingActivity : HiltReceivingActivity(),
    OptionSheetFragment.OptionClickListener, ReceivingDetailFragment.OnMeterRideInteractionListener,
    RecommendBiometricListener, AutoClickerUsingDetectedListener,
    ReceivingDetailFragment.ReceivingDetailListener {

    private var isHandled: Boolean = false
    /**
     * Holds the penalty dialog opened by ReceivingActivity_PenaltyDialogHandler. That handler
     * clears it from the dialog's dismiss-side callback. While it is non-null and showing, a new
     * penalty dialog is not opened.
     */
    internal var biometricDialogHolder: ConfirmDialog2? = null
    /**
     * Assigned in setupDrawer during onCreate. handleDeepLink, onBeforeBackPressed and
     * onActivityResult all read it, so they must not run before onCreate's drawer setup.
     */
    internal lateinit var drawerHandler: DrawerHandler
    /**
     * Set once in onCreate from the intent extra. It is forced to false when a daily health
     * declaration is still needed.
     */
    internal var tryAutoOnline: Boolean = false
    internal var meterRideStarted: Boolean = false
    /**
     * Tracks the currently shown ride confirmation dialog, so that showing a new one first
     * dismisses the old one.
     */
    private var confirmDialog: ConfirmRideDialog? = null
    /**
     * Plays the same single-instance role for the reservation message dialog.
     */
    private var reservationDialog: MessageDialog? = null

    @Inject lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter
    @Inject lateinit var priceFormatter: PriceFormatter

    /**
     * Created in onCreate with the preference store. openNavigationApp depends on it being set.
     */
    private lateinit var navigationManager: NavigationLauncher

    internal val driverViewModel: ReceivingViewModel by viewModels()
    internal val rideViewModel: ReceivingActViewModel by viewModels()
    /**
     * Another name for the same instance as rideViewModel, not a separate view model.
     */
    internal val receivingViewModel: ReceivingActViewModel get() = rideViewModel
    internal val sharedViewModel: SplashViewModel by viewModels()
    /**
     * The drawer's view model. Its loadingCounter is added to rideViewModel's counter to drive the
     * progress indicator.
     */
    private val progressViewModel: DrawerViewModel by viewModels()

    /** viewBinding appBar, drawerLayout, drawerMenu **/
    internal val binding: MainDrawerBinding by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips lazy synchronisation, so the binding is expected to be touched only from the
        // main thread, where the lifecycle callbacks run.
        MainDrawerBinding.inflate(layoutInflater)
    }

    internal val vibrationHelper by lazy { VibratorController(context) }

    /**
     * Filled only by createDeeplinkIntent. For intents from createIntent it is null, and
     * handleDeepLink then does nothing.
     */
    private val deepLinkPath: String? by lazy { intent.getStringExtra(EXTRA_DEEP_LINK_PATH) }
    /**
     * Optional id that goes with the path. It becomes the news item, the document redirect type or
     * the mission id, depending on the path.
     */
    private val deepLinkId: String? by lazy { intent.getStringExtra(EXTRA_DEEP_LINK_ID) }
    /**
     * The lookup runs once, and its result, a fragment or null, is kept for the rest of the
     * activity's life. Callers use ?. because it may be null.
     */
    internal val detailFragment: ReceivingDetailFragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.ride_detail_act) as? ReceivingDetailFragment
    }

    /**
     * Registered as a property initialiser, so registration happens before the activity is
     * started, as the Activity Result API requires. The returned result goes to
     * handleDailyHealthResult.
     */
    internal val activityResultLauncher = registerForActivityResult(
        DailyHealthDeclarationContract()) {
            handleDailyHealthResult(it)
    }

    /**
     * Built on first use, which is the first authenticate call in startBiometricAuth.
     */
    private val biometricPrompt by lazy { createBiometricPrompt() }
    internal val biometricHelper by lazy { BiometricCryptoHelper() }

    internal val longRefreshViewModel: LoginViewModel by viewModels()

    companion object {
        private const val EXTRA_TRY_AUTO_ONLINE = "EXTRA_TRY_AUTO_ONLINE"
        private const val EXTRA_DEEP_LINK_PATH = "EXTRA_DEEP_LINK_PATH"
        private const val EXTRA_DEEP_LINK_ID = "EXTRA_DEEP_LINK_ID"
        // Request code for MeterVehicleActivity. onActivityResult matches it to read the chosen
        // vehicle type.
        private const val REQUEST_CODE_METER_VEHICLE = 10

        // With clear set, the flags start a new task holding only this screen. The other flags
        // are those the callers pass; an online deep link also tries to go online.
        fun createIntent(
            context: Context, clear: Boolean = true,
            tryAutoOnline: Boolean = false,
            fromDeclined: Boolean = false,
            fromPush: Boolean = false,
            fromDeposit: Boolean = false,
            currentRequestCallInfo: Boolean = false,
            allowReceiving: Boolean = false,
            isReceiving: Boolean = false,
            isPermitOver: Boolean = false,
            isOnlineDeeplink: Boolean = false,
            enablePermissionCheck: Boolean = false,
        ): Intent {
            val intent = Intent(context, ReceivingActivity::class.java)
            intent.putExtra(EXTRA_TRY_AUTO_ONLINE, tryAutoOnline || isOnlineDeeplink)
            if (clear) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            return intent
        }

        // Always clears the task, like createIntent with clear set. It never sets the auto-online
        // extra, so tryAutoOnline stays false for deep links.
        fun createDeeplinkIntent(context: Context, path: String, id: String? = null): Intent {
            val intent = Intent(context, ReceivingActivity::class.java)
            intent.putExtra(EXTRA_DEEP_LINK_PATH, path)
            intent.putExtra(EXTRA_DEEP_LINK_ID, id)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            return intent
        }
    }

    /**
     * Order matters here. The binding must be the content view before insets are set. The drawer
     * must be built before setupClickListeners, because that method runs handleDeepLink, and the
     * wallet and job history paths call drawerHandler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWindowInsets()

        // Starts the map component through App Startup only if it has not been initialised yet, so
        // the map is ready before any fragment uses it.
        if (!MapInitializer.InitResult.isInitialized) {
            AppInitializer.getInstance(context)
                .initializeComponent(MapInitializer::class.java)
        }

        navigationManager = NavigationLauncher(this, preference)
        // A pending health declaration overrides the caller's auto-online request.
        tryAutoOnline = when {
            driverViewModel.needDailyHealthDeclaration -> false
            else -> intent.getBooleanExtra(EXTRA_TRY_AUTO_ONLINE, false)
        }

        binding.run {
            setupDrawer()
            setupToolbar()
            setupClickListeners()
            observeViewModel()
            keepScreenOn() // for this activity, the screen will be always on..
        }

        // Starts the splash init state subscription. handleUiEvent ignores events until that state
        // is UiState.Idle.
        sharedViewModel.subscribeSplashInitDataState()

        rideViewModel.checkDriverRegion()
        // Every fresh create marks the driver as idle. startOngoingRide switches the status to
        // OnGoing when it leaves for a ride screen.
        driverViewModel.updateDriverRideStatus(DriverRideStatus.Idle)
        driverViewModel.observePushMessage()
        driverViewModel.observeFirebaseDispatch()
        driverViewModel.checkBalanceForCashRide()

        // The recommendation sheet appears only when checkBiometric passes, the popup timer check
        // returns false, and biometric login is not already enabled. Both of the sheet's answers,
        // laterClicked and settingBiometricClicked, store the current time in the preference
        // store.
        if (checkBiometric() && preference.checkRecommendBiometricPopupTimer().not()
            && driverViewModel.checkEnabledBiometricSetting.not()
        ) {
            BiometricRecommendSheet.newInstance().show(supportFragmentManager, null)
        }

        // The wrapper view reports detected auto-clicking back through autoClickerUsingDetected.
        binding.wrapper.autoClickerUsingDetectedListener = this

        rideViewModel.checkEmergencyContactRequired()
        // onDestroy cancels the worker started here.
        driverViewModel.checkNeedDailyHealthDeclarationAndStartWorker()
    }

    private fun autoAcceptWithMobileService(toolBar: OnlineToggleToolBar) {
        // The mobile service id comes from the toolbar's context and is passed with the
        // auto-accept request.
        rideViewModel.onAutoAcceptClicked(toolBar.context.getMobileServiceId())
    }

    private fun onDrawerButtonClicked(view: View) {
        drawerHandler.openDrawer()
    }

    private fun openNavigationApp(navigationType: NavigationType) {
        // Uses the ongoing ride's destination from the latest nearby-rides value. If there is no
        // ongoing ride or no destination, no navigation app is opened.
        driverViewModel.nearbyRideResObserver.value?.ongoing?.destination?.toLocationInfoModel()?.let {
            navigationManager.openNavigation(navigationType, ReceivingActivity::class.java, it)
        }
    }

    /**
     * Marks the driver as OnGoing, then picks the ride screen. Street hailing: an app meter ride
     * goes to the meter result screen if finished, otherwise to driving; any other street hail
     * goes to the SG meter payment screen. Delivery goes to DeliveryActivity. An unaccepted
     * dispatch ride goes to driving with the read flag set. The rest go to either the ETA page or
     * goDriving.
     */
    internal fun startOngoingRide(ride: RideModel) {
        driverViewModel.updateDriverRideStatus(DriverRideStatus.OnGoing)
        if (ride.isStreetHailing()) {
            if (ride.rideType == RideType.APP_METER_RIDE) {
                // Compares by RideStatus's own ordering. Any status ordered at or after FINISHED
                // counts as done.
                if (ride.rideStatusEnum >= RideStatus.FINISHED) {
                    startActivity(MeterOrderResultActivity.createIntent(this))
                } else {
                    startActivity(DrivingActivity.createIntent(this))
                }
            } else {
                startActivity(MeterSGOrderPaymentActivity.createIntent(this))
            }
        } else if (ride.rideType == RideType.DELIVERY) {
            startActivity(DeliveryActivity.createIntent(this))
        } else if (ride.isDispatchRide && !ride.dispatchRideAccept) {
            startActivity(DrivingActivity.createIntent(this, shouldReadAD = true))
        } else {
            val configuration = RegionConfiguration.fromCode(ride.region)
            // ETA is asked only when the ride's region is known and supports ETA, the driver has
            // not replied with an ETA yet, and the numeric status has reached PICKUP's value. For
            // example, a pickup-stage ride in an ETA region with driverRepliedEta null opens
            // EtaActivity.
            if (configuration != null && configuration.etaAvailable && ride.driverRepliedEta == null
                && ride.rideStatus >= RideStatus.PICKUP.value
            ) {
                startActivity(EtaActivity.createIntent(this, ride, false))
            } else {
                // A cash ride is signalled to the driving screen. Any other payment method is
                // passed as non-cash.
                goDriving(ride.paymentMethod == PaymentMethods.CASH.value)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAdvBookingBanner(data: ReservationJobCountResponse) {
        binding.run {
            when {
                data.totalJobCount <= 0 -> {
                    newAdvBookingLayout.slideTop()
                }
                else -> {
                    totalCountTextView.text =
                        if (data.totalJobCount < 100) data.totalJobCount.toString() else "99+"
                    when {
                        data.newJobCount <= 0 -> {
                            newBookingText.isVisible = false
                        }
                        else -> {
                            val newJobCountValue =
                                if (data.newJobCount < 100) data.newJobCount.toString() else "99+"
                            newBookingText.text = getString(R.string.receiving_adv_new, newJobCountValue)
                            newBookingText.isVisible = true
                        }
                    }
                    newAdvBookingLayout.slideDown()
                }
            }
        }
    }

    /**
     * Callbacks run on the main executor. Only success is handled: it stores the crypto object
     * from the authentication in LoginViewModel and then requests the long refresh token. Errors
     * and failures fall through to the base callback.
     */
    private fun createBiometricPrompt(): BiometricPrompt {
        val executor = ContextCompat.getMainExecutor(this)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(
                authenticationResult: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(authenticationResult)
                // The crypto object must be stored before the token request, because that request
                // follows immediately on the same view model.
                longRefreshViewModel.cryptoObject = authenticationResult.cryptoObject
                longRefreshViewModel.getLongRefreshToken(this@ReceivingActivity.getMobileServiceId())
            }
        }

        return BiometricPrompt(this, executor, callback)
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    internal fun updateOnlineColors(isOnline: Boolean) {
        val backGroundDrawbale = if (isOnline) {
            R.drawable.bg_online_layout
        } else {
            R.drawable.bg_offline_layout
        }
        val textColor = if (isOnline) {
            R.color.text_white
        } else {
            R.color.text_black
        }
        val imageTint = if (isOnline) {
            R.color.bg_online_yellow
        } else {
            R.color.bg_offline_yellow
        }

        // getColorStateList can return null, and that null is then set as the tint list.
        val newJobIconColorState: ColorStateList? = ContextCompat.getColorStateList(context, imageTint)

        binding.run {
            newAdvBookingLayout.background = ContextCompat.getDrawable(context, backGroundDrawbale)
            totalCountTextView.setTextColor(ContextCompat.getColor(this@ReceivingActivity, textColor))
            descriptionTextView.setTextColor(ContextCompat.getColor(this@ReceivingActivity, textColor))
            newBookingText.backgroundTintList = newJobIconColorState
        }
    }

    /**
     * A null model hides only the reservation content and returns early. A non-null model shows
     * the content and fills the countdown, tooltip, colours and pickup address.
     */
    internal fun updateBannerContent(uiModel: UpcomingReservationRideUiModel?) {
        val bannerContent = binding.bannerContent
        if (uiModel == null) {
            bannerContent.pelleTorContent.isVisible = false
            return
        }

        bannerContent.pelleTorContent.isVisible = true
        // The remaining-time text is set only for TimerState.Timer. For any other timer state it
        // gets null and is hidden on the next lines.
        bannerContent.remainDate.text = (uiModel.timer as? TimerState.Timer)?.timer
        // Idle shows the start button, and Timer shows the countdown. Any other TimerState shows
        // neither.
        bannerContent.startButton.isVisible = uiModel.timer is TimerState.Idle
        bannerContent.remainDate.isVisible = uiModel.timer is TimerState.Timer
        bannerContent.startTripGuideText.text = uiModel.tooltip?.text
        bannerContent.alertImageView.isVisible = (uiModel.tooltip is ReceivingMessage.LabelText)

        // A hint is tinted green and a label red. With no tooltip, the previous tint is left in
        // place.
        val color = when (uiModel.tooltip) {
            null -> null
            is ReceivingMessage.HintText -> R.color.bg_green
            is ReceivingMessage.LabelText -> R.color.bg_red
        }

        if (color != null) {
            val colorStateList = ContextCompat.getColorStateList(context, color)
            bannerContent.startTripGuideContainer.backgroundTintList = colorStateList
            bannerContent.startTripArrowImage.imageTintList = colorStateList
        }
        bannerContent.pickupAddressText.text = uiModel.targetRide.pickUp.safeGetName()

        // Whenever a tooltip is present, the tooltip group is shown and my-destination mode is
        // stopped through the view model.
        val showMyDestination = uiModel.tooltip != null
        bannerContent.tooltipGroup.isVisible = showMyDestination
        if (showMyDestination) rideViewModel.stopMyDestination()

        bannerContent.root.isVisible = true
    }

    /**
     * The status bar, the navigation bar and the root background all get the same resolved colour,
     * so the screen edges match the online state.
     */
    internal fun updateStatusBarColor(isOnline: Boolean) {
        val colorId = selectStatusBarColor(isOnline)
        window.statusBarColor = colorId
        window.navigationBarColor = colorId
        binding.root.setBackgroundColor(colorId)
    }

    /**
     * Returns a resolved colour int, not a resource id. The window colour setters need a colour
     * value.
     */
    private fun selectStatusBarColor(isOnline: Boolean): Int {
        return ContextCompat.getColor(this, if (isOnline) R.color.bg_online else R.color.bg_offline)
    }

    @SuppressLint("SetTextI18n")
    internal fun updateRentalBanner(isOnline: Boolean) {
        val backGroundDrawbale = if (isOnline) {
            R.drawable.bg_online_layout
        } else {
            R.drawable.bg_offline_layout
        }
        val textColor = if (isOnline) {
            R.color.text_rental_online
        } else {
            R.color.bg_navy
        }

        binding.approvedHourlyRentalLayout.background = ContextCompat.getDrawable(context, backGroundDrawbale)
        binding.rentalCarDateText.setTextColor(ContextCompat.getColor(this@ReceivingActivity, textColor))
    }

    /**
     * Dismisses the current dialog before keeping and showing the new one. Passing null just
     * closes the current dialog.
     */
    internal fun showConfirmDialog(dialog: ConfirmRideDialog?) {
        confirmDialog?.dismiss()
        confirmDialog = dialog
        dialog?.show()
    }

    /**
     * Same rule as showConfirmDialog, for the reservation message dialog.
     */
    internal fun showReservationDialog(dialog: MessageDialog?) {
        reservationDialog?.dismiss()
        reservationDialog = dialog
        dialog?.show()
    }

    /**
     * Called on every resume. The initial info check always runs, and rides are fetched only while
     * the driver is online.
     */
    private fun fetchInitialRides() {
        driverViewModel.driverInitialInfoCheck(false)
        if (driverViewModel.online) {
            driverViewModel.fetchRides()
        }
    }

    /**
     * Gives the drawer the views, preference store, progress view model, event logger and price
     * formatter it needs. buildDrawer must then be called to populate the drawer.
     */
    private fun setupDrawer() {
        drawerHandler = DrawerHandler(
            this,
            binding.drawerLayout,
            binding.drawerMenuLayout,
            binding.ivNewBadge,
            preference,
            progressViewModel,
            eventLogger,
            priceFormatter,
        )
        drawerHandler.buildDrawer(this)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        this.showActionBar(this@ReceivingActivity)
        this.bindDrawerBtnEvent(::onDrawerButtonClicked)
        this.bindOnlineButtonEvent(::onOnlineButtonClicked)
        // The lambda receives the toolbar itself, because auto-accept needs the toolbar's context
        // for the mobile service id.
        this.bindAutoDispatchButtonEvent { onAutoAcceptClickedLambda(this) }
    }

    private fun setupClickListeners() {
        binding.approvedHourlyRentalLayout.setOnSafeClickListener {
            rideViewModel.getApprovedHourlyRentalCar()
        }

        binding.onlineToggleTooltipCloseButton.setOnSafeClickListener {
            rideViewModel.onOnlineToggleTooltipCloseButtonClick()
        }

        binding.adToggleTooltipCloseButton.setOnSafeClickListener {
            rideViewModel.onAdToggleTooltipCloseButtonClick()
        }

        // Closing the booking banner passes 6 to updateNextAdvCheckTime. Opening the booking page
        // below passes 1.
        binding.closeButton.setOnSafeClickListener {
            binding.newAdvBookingLayout.slideTop()
            rideViewModel.updateNextAdvCheckTime(6)
        }

        binding.advBookingPageButton.setOnSafeClickListener {
            binding.newAdvBookingLayout.slideTop()
            rideViewModel.updateNextAdvCheckTime(1)
            startActivity(PelleTorActivity.createIntent(this))
        }

        // Both banner buttons read the target ride at click time. If it has gone, a generic error
        // toast is shown instead.
        binding.bannerContent.scheduleInfoClickArea.setOnSafeClickListener {
            val targetRide = driverViewModel.upcomingReservationRide.value?.targetRide
            if (targetRide != null) {
                startActivity(PelleTorDetailActivity.createIntent(this, targetRide))
            } else {
                CustomToast.make(lifecycleScope, this, getString(R.string.receiving_unknown_error))?.show()
            }
        }

        binding.bannerContent.startButton.setOnSafeClickListener {
            val targetRide = driverViewModel.upcomingReservationRide.value?.targetRide
            if (targetRide != null) {
                // The reservation starts only after the daily health declaration check lets the
                // callback run.
                driverViewModel.checkNeedDailyHealthDeclaration {
                    startReservationFromBanner(targetRide)
                }
            } else {
                CustomToast.make(lifecycleScope, this, getString(R.string.receiving_unknown_error))?.show()
            }
        }

        binding.bannerContent.myDestinationContent.setOnSafeClickListener {
            detailFragment?.openServicePreference()
        }

        binding.bannerContent.myDestinationStopButton.setOnSafeClickListener {
            rideViewModel.stopMyDestination()
        }

        // Runs last in setupClickListeners, after setupDrawer, so the drawer-based deep links have
        // a handler.
        handleDeepLink()
    }

    /**
     * Switches the driver online first if they are offline, then asks the view model to start the
     * reservation.
     */
    private fun startReservationFromBanner(model: RideModel) {
        if (driverViewModel.onlineStateFlow.value.not()) updateOnlineState(true)

        rideViewModel.startReservationRide(model)
    }

    private fun observeViewModel() {
        // Shows the progress with the sum of both view models' loading counters
        val showLoadingCounter = MediatorLiveData<Int>()
        // Each source adds its own new value to the other source's current value, with null
        // counted as 0. Example: ride counter 1 and progress counter 2 gives 3. When both drop to
        // 0, the progress is told 0.
        showLoadingCounter.addSource(rideViewModel.loadingCounter) { srcCounter ->
            showLoadingCounter.value = srcCounter + (progressViewModel.loadingCounter.value ?: 0)
        }
        showLoadingCounter.addSource(progressViewModel.loadingCounter) { srcCounter ->
            showLoadingCounter.value = srcCounter + (rideViewModel.loadingCounter.value ?: 0)
        }
        showLoadingCounter.observe(this) { dialogCount -> showProgress(dialogCount) }

        // Each collector below is restarted on every return to STARTED and cancelled below it.
        // State flows therefore redeliver their current value when the screen comes back.
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // One online value updates the booking banner, the rental banner and the bar
                // colours together, so they never disagree.
                driverViewModel.onlineStateFlow.collect { isOnline ->
                    updateOnlineColors(isOnline)
                    updateRentalBanner(isOnline)
                    updateStatusBarColor(isOnline)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                driverViewModel.upcomingReservationRide.collect { updateBannerContent(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                driverViewModel.uiEvent.collect { handleUiEvent(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                driverViewModel.navigateToNewsDetail.collect { openNewsDetailAction(this@ReceivingActivity, it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // collectLatest cancels an unfinished routing call when a newer nearby-rides value
                // arrives.
                driverViewModel.nearbyRideResObserver.collectLatest { routePaymentResponse(it, this@ReceivingActivity) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                sharedViewModel.getSplashInitDataState().collectLatest { UiEventHandler(this@ReceivingActivity).handle(it) }
            }
        }
        // These helpers receive the state and apply the lifecycle themselves, so they are launched
        // without an outer repeatOnLifecycle.
        lifecycleScope.launch { collectPushMessage(this@ReceivingActivity, state) }
        lifecycleScope.launch { repeatOnLifecycle(state) { linkExpiredFlowCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { RestoredPopupCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { ReceivingActivityHealthDeclarationWatcher(this@ReceivingActivity, state, this@ReceivingActivity)() }
        lifecycleScope.launch { repeatOnLifecycle(state) { startHealthDeclarationCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { autoClickerWarningCollectJob(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { NavigateToDrivingCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { anotherRideDialogCollectJob(this@ReceivingActivity) } }
        lifecycleScope.launch { collectProxyPhoneLoading(this@ReceivingActivity, state, this@ReceivingActivity) }
        lifecycleScope.launch { repeatOnLifecycle(state) { collectProxyPhoneResponse(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { unavailableToastCollectJob(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { MaintenanceUiCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { emergencyContactCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { ApprovedRentalCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { repeatOnLifecycle(state) { TutorialInfoCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { repeatOnLifecycle(state) { AutoAcceptTooltipCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { repeatOnLifecycle(state) { OnlineTooltipCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { repeatOnLifecycle(state) { MyBadgeUiStateCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { repeatOnLifecycle(state) { autoAcceptWarningFlowCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { tutorialClearFlowCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { fakeLocationFlowCollector(this@ReceivingActivity) } }
        lifecycleScope.launch { repeatOnLifecycle(state) { MaintenanceErrorCollector(this@ReceivingActivity).collect() } }
        lifecycleScope.launch { repeatOnLifecycle(state) { ErrorMessageCollector(this@ReceivingActivity).collect() } }
        // This helper launches its own block on lifecycleScope with the same STARTED state.
        lifecycleScope.WatchOnLifecycleBlock14(this@ReceivingActivity, state, this@ReceivingActivity)

        // Each event is consumed once through getContentIfNotHandled. Success of the online switch
        // continues into startMeterRide. An error toasts its message, or does nothing if the model
        // or message is null. Loading is ignored.
        driverViewModel.updateOnlineForMeterRideResponse.observe(this) { responseEvent ->
            (responseEvent.getContentIfNotHandled() as? Resource<*>)?.let { response ->
                when (response) {
                    is Resource.ResourceSuccess<*> -> {
                        startMeterRide()
                    }
                    is Resource.ResourceError -> {
                        val errorModel = response.errorModel ?: return@observe
                        val errorCode = errorModel.message ?: return@observe
                        CustomToast.make(lifecycleScope, this, errorCode)?.show()
                    }
                    is Resource.ResourceLoading -> {
                    }
                }
            }
        }

        // A one-shot event carrying the ride. It opens the start-ride dialog once per event.
        rideViewModel.showUpcomingReservationRideStartDialog.observe(this) { startDialogModelEvent ->
            (startDialogModelEvent.getContentIfNotHandled() as? RideModel)
                ?.let { showStartRideDialog(it) }
        }
        rideViewModel.advBookingNotify.observe(this) { response ->
            updateAdvBookingBanner(response)
        }

        // A delivery driver gets the delivery menu. A dispatch or ping written to the driver's
        // Realtime Database node reloads the rides while online; the other observers ignore the
        // values and only keep each LiveData active while this activity is started.
        driverViewModel.deliveryInfoResponse.observe(this, DeliveryDrawerObserver(false, this, emptyArray(), this))
        // The forced dispatch and last ping observers below follow the same online-only refetch
        // rule.
        driverViewModel.firebaseAutoDispatch.observe(this) { if (driverViewModel.online) driverViewModel.fetchRides() }

        driverViewModel.firebaseForcedDispatch.observe(this) { if (driverViewModel.online) driverViewModel.fetchRides() }
        driverViewModel.firebaseDriverStatus.observe(this) { }
        driverViewModel.firebaseLastPing.observe(this) { if (driverViewModel.online) driverViewModel.fetchRides() }
        driverViewModel.fetchMeterRide.observe(this) { }

        // Routes meter-ride creation results through ReceivingStatusObserver with this activity as
        // its host.
        driverViewModel.creatingMeterRide.observe(this, ReceivingStatusObserver(true, this, arrayOf(), this))

        // The payload is a pair of ride and dialog type. Events that are already handled, or that
        // are not pairs, are dropped.
        driverViewModel.reservationRidePush.observe(this) { responseEvent ->
            val push = responseEvent.getContentIfNotHandled() as? Pair<*, *> ?: return@observe
            val rideTarget = push.first as RideModel
            val type = push.second as ReservationPushDialogType
            when (type) {
                ReservationPushDialogType.RESERVATION_DRIVER_REMINDER_START_BEFORE_CANCELLED -> {
                    showStartReservationDialog(rideTarget)
                }
                ReservationPushDialogType.RESERVATION_RIDER_CANCELED -> {
                    // A rider cancellation first reloads the ride's latest status. The reward
                    // popup follows through showReservationRiderCanceledPopup.
                    driverViewModel.getAndSetLatestRideStatus(rideTarget)
                }
                ReservationPushDialogType.RESERVATION_DRIVER_REMINDER_CHECK_TOO_FAR -> {
                    showReservationReminder(rideTarget, getString(R.string.ads_receiving_start_driver_dialog_05))
                }

                ReservationPushDialogType.RESERVATION_DRIVER_REMINDER_UPCOMING -> {
                    // Picks the message by whether the start time falls within the next hour.
                    // Example: now 10:00 and start 10:40 means 11:00 is after the start, so
                    // dialog_03 is used. A 12:00 start uses dialog_04.
                    val message =
                        if (DateTime.now().plusHours(1).isAfter(rideTarget.reservationRideStartTime.millis))
                            getString(R.string.ads_receiving_start_driver_dialog_03)
                        else
                            getString(R.string.ads_receiving_start_driver_dialog_04)
                    showReservationReminder(rideTarget, message)
                }
            }
        }

        // Shows the cancellation reward popup for a canceled reservation.
        driverViewModel.showReservationRiderCanceledPopup.observe(this) { resultEvent ->
            val ride = resultEvent.getContentIfNotHandled() as? RideModel ?: return@observe
            showCancellationReward(ride)
        }

        driverViewModel.sendBirdChatDialog.observe(this) { }

        driverViewModel.getRideForShowDetail.observe(this) { }

        longRefreshViewModel.getLongRefreshTokenResponse.observe(this) { }
    }

    /**
     * Maintenance shows the maintenance screen. Idle goes to registration settings. Driving picks
     * the screen from the ride state. Afterwards any pending UI event is processed again, because
     * handleUiEvent may have skipped it while splash data was loading.
     */
    internal fun handleLoginEvent(event: DrivingState) {
        when (event) {
            is DrivingState.Maintenance -> {
                sharedViewModel.showMaintenance(event.model)
            }
            DrivingState.Idle -> {
                startActivity(
                    RegistrationSettingActivity.createIntent(this, RegistrationSettingActivity.Mode.Default)
                )
            }
            is DrivingState.Driving -> {
                val nearbyRide = event.nearbyRide
                when {
                    event.shouldReadAD -> {
                        startActivity(DrivingActivity.createIntent(this, shouldReadAD = true))
                    }
                    // A delivery ride, either ongoing or being paid, always opens
                    // DeliveryActivity, whatever its payment method.
                    nearbyRide?.ongoing?.rideType == RideType.DELIVERY
                            || nearbyRide?.paying?.rideType == RideType.DELIVERY ->
                        startActivity(DeliveryActivity.createIntent(this))
                    else -> {
                        if (nearbyRide?.paying == null) {
                            startActivity(DrivingActivity.createIntent(this))
                        } else {
                            // Card, corporate and pay-app methods always go to the order result
                            // screen. The cash-like and post-pay methods listed next check the pay
                            // status. Any other method starts nothing.
                            when (PaymentMethods.fromValue(
                                nearbyRide.paying!!.paymentMethod)) {
                                PaymentMethods.CREDITCARD,
                                PaymentMethods.CORPORATE_CARD,
                                PaymentMethods.TADAPAY,
                                PaymentMethods.ABAPAY,
                                PaymentMethods.CORPORATE -> {
                                    startActivity(
                                        OrderResultActivity.createIntent(
                                            this,
                                            rideModel = nearbyRide.paying
                                        )
                                    )
                                }
                                PaymentMethods.CASH,
                                PaymentMethods.PAO,
                                PaymentMethods.ALIPAY,
                                PaymentMethods.ALIPAY_POST,
                                PaymentMethods.PIPAY,
                                PaymentMethods.PIPAY_POST,
                                PaymentMethods.MOMOPAY_POST,
                                PaymentMethods.WING,
                                PaymentMethods.CMCB,
                                PaymentMethods.NETSQR,
                                PaymentMethods.OCBC_PAO -> {
                                    val status = OrderStatus.fromValue(nearbyRide.paying!!.payStatus)
                                    // A ride still in WAITPAY opens the order result screen. Any
                                    // other status opens the payment wait screen in a cleared new
                                    // task.
                                    if (status == OrderStatus.WAITPAY) {
                                        startActivity(
                                            OrderResultActivity.createIntent(
                                                this,
                                                rideModel = nearbyRide.paying
                                            )
                                        )
                                    } else {
                                        startActivity(
                                            PaymentWaitActivity.createIntent(
                                                this,
                                                nearbyRide.paying!!
                                            ).addFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                            )
                                        )
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }

        handleUiEvent(driverViewModel.uiEvent.value)
    }

    /**
     * Does nothing until the splash init state is UiState.Idle. Otherwise it navigates or shows
     * the balance dialog, then clears the event so it is not handled twice. None is never cleared.
     */
    internal fun handleUiEvent(uiEvent: ReceivingEvent) {
        if (sharedViewModel.getSplashInitDataState().value !is UiState.Idle) {
            return
        }

        when (uiEvent) {
            ReceivingEvent.NavigateToWalletActivity -> startActivity(
                WalletActivity.createIntent(context)
            )
            ReceivingEvent.NavigateToBalanceActivity -> startActivity(
                BalanceActivity.createIntent(context)
            )
            is ReceivingEvent.ShowConfirmUnderBalanceDialog -> {
                LackOfBalanceDialog(context, uiEvent.param).show()
            }
            ReceivingEvent.NavigateToRegistrationStatusActivity -> {
                startActivity(RegistrationStatusActivity.createIntent(context))
            }
            ReceivingEvent.None -> {
            }
        }

        if (uiEvent !is ReceivingEvent.None) {
            driverViewModel.clearUiEvent()
        }
    }

    private fun checkDriverTutorial() {
        rideViewModel.checkDriverTutorial()
    }

    /**
     * With a saved car type, the meter ride is created at once. Without one, the driver picks a
     * vehicle first, and onActivityResult then creates the ride.
     */
    private fun startMeterRide() {
        preference.carType
            ?.let { driverViewModel.createMeterRide(it.value) }
            ?: run {
                val vehicleSelectIntent = MeterVehicleActivity.createIntent(this)
                startActivityForResult(vehicleSelectIntent, REQUEST_CODE_METER_VEHICLE)
            }
    }

    /**
     * "update" opens the document update screen. Any other value, null included, opens
     * registration status. In both cases the settings screen sits beneath it in the back stack.
     */
    private fun openDocumentRedirect(redirectType: String?) {
        if (redirectType == "update") {
            startActivities(
                arrayOf(
                    SettingActivity.createIntent(this),
                    UpdateDriverDocumentsActivity.createIntent(this),
                )
            )
        } else {
            startActivities(
                arrayOf(
                    SettingActivity.createIntent(this),
                    RegistrationStatusActivity.createIntent(this),
                )
            )
        }
    }

    override fun getRide() {
        driverViewModel.fetchRides()
    }

    /**
     * Stores the current time so that the popup timer check can delay the next recommendation.
     */
    override fun laterClicked() {
        preference.checkRecommendBiometric = Date().time
    }

    override fun settingBiometricClicked() {
        preference.checkRecommendBiometric = Date().time
        // A key that cannot be created ends the flow with a toast. Authentication is attempted
        // only when a key exists.
        if (biometricHelper.getOrCreateSecretKey() == null) {
            showToast(R.string.long_refresh_biometric_sending_key_error)
        } else {
            startBiometricAuth()
        }
    }

    /**
     * Re-checks biometric availability, then authenticates with a cipher prepared for encryption
     * inside a CryptoObject. The success path is in createBiometricPrompt.
     */
    private fun startBiometricAuth() {
        if (checkBiometric()) {
            val cipher = biometricHelper.getInitializedCipherForEncryption()
            biometricPrompt.authenticate(
                biometricHelper.createPromptInfo(this),
                BiometricPrompt.CryptoObject(cipher)
            )
        }
    }

    private fun setupWindowInsets() {
        // Pushes the navigation view below the system bars and above the navigation bar by
        // margins. Returning CONSUMED stops the insets from reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.navView) { v, windowInsets ->
            val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bottomInset =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.updateLayoutParams<MarginLayoutParams> {
                topMargin = topInset
                bottomMargin = bottomInset
            }

            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    override fun onBeforeBackPressed(): Boolean {
        return drawerHandler.beforeBackPressed()
    }

    /**
     * Finishes this screen before starting the driving screen. The cash flag is passed on as
     * isCash.
     */
    private fun goDriving(isCash: Boolean) {
        Timber.d("__ AD: goDriving")
        finish()
        startActivity(DrivingActivity.createIntent(this, isCash))
    }

    /**
     * While a dispatch is pending or the driver is in the hiring program, the next ride's ping
     * comes first, then the ongoing ride's ping. Otherwise the first ride in the list is used.
     * Example: next is null and ongoing is an unaccepted dispatch, so the ping comes from ongoing.
     */
    internal fun selectRidePing(nearbyRideRes: NearbyRideRequestsResponse?): RidePingModel? {
        if (nearbyRideRes?.isDispatchPending() == true || preference.hiringProgram) {
            nearbyRideRes?.next?.toRidePingModel()?.let { return it }
            return nearbyRideRes?.ongoing?.toRidePingModel()
        }

        return nearbyRideRes?.rides?.firstOrNull()
    }

    private fun NearbyRideRequestsResponse.isDispatchPending(): Boolean {
        // True when the next ride or the ongoing ride is a dispatch ride that has not been
        // accepted yet. A missing ride counts as false.
        return this.next?.isDispatchRide?.and(!this.next!!.dispatchRideAccept) == true
                || this.ongoing?.isDispatchRide?.and(!this.ongoing!!.dispatchRideAccept) == true
    }

    /**
     * An offline driver is first switched online for the meter ride. The
     * updateOnlineForMeterRideResponse observer then calls startMeterRide on success.
     */
    override fun onClickStartMeterButton() {
        if (driverViewModel.online.not()) {
            driverViewModel.updateOnlineStateForMeterRide(this.getMobileServiceId())
        } else {
            startMeterRide()
        }
    }

    /**
     *  Handle the deep link path
     */
    private fun handleDeepLink() {
        // Without a path extra nothing happens. Paths not listed below are also ignored.
        val deepLinkPath: String = deepLinkPath ?: return
        when (deepLinkPath) {
            "advanced_booking" -> {
                startActivity(PelleTorActivity.createIntent(this))
            }
            "wallet" ->
                drawerHandler.launchWalletFromDeepLink()
            "news" -> {
                // The inbox is started beneath the news detail, so going back from the article
                // lands in the inbox. The id may be null.
                startActivities(
                    arrayOf(
                        InboxActivity.createIntent(this),
                        NewsDetailActivity.createIntent(this, deepLinkId)
                    )
                )
            }
            "job_history" -> {
                drawerHandler.launchJobHistoryFromDeepLink()
            }
            "personal_information" -> {
                startActivities(
                    arrayOf(
                        SettingActivity.createIntent(this),
                        PersonalInfoActivity.createIntent(this)
                    )
                )
            }
            "document" ->
                openDocumentRedirect(deepLinkId)
            "driver_missions" -> {
                startActivity(RalvaVoActivity.createDeepLinkIntent(context, deepLinkId))
            }
            "service_preferences" -> {
                detailFragment?.openServicePreference()
            }
        }
    }

    /**
     * Only the navigation sheet is handled. The choice is saved as the favourite, and an
     * unrecognised value falls back to GOOGLE when opening.
     */
    override fun onOptionClicked(sheetType: String, optionValue: String, positionWayPoint: Int) {
        when (sheetType) {
            "naviSheet" -> {
                preference.favoriteNavigation = NavigationType.fromValue(optionValue)
                openNavigationApp(preference.favoriteNavigation ?: NavigationType.GOOGLE)
            }
        }
    }

    private fun onAutoAcceptClickedLambda(it: OnlineToggleToolBar) {
        driverViewModel.checkNeedDailyHealthDeclaration {
            autoAcceptWithMobileService(it)
        }
    }

    /**
     * Toggling online is gated behind the daily health declaration check.
     */
    private fun onOnlineButtonClicked(view: View) {
        driverViewModel.checkNeedDailyHealthDeclaration { toggleOnline() }
    }

    override fun onSetOnlineFailed(errorModel: ErrorResponseModel?) {
        // Vibrates for 200 ms only while the driver is still offline after the failure.
        if (!driverViewModel.onlineStateFlow.value) {
            vibrationHelper.vibrateOnce(200L)
        }
        // Three codes get follow-ups: declaring health and then retrying the toggle, checking the
        // tutorial, and refreshing the driver status for maintenance. Other codes and a null model
        // do nothing more.
        when (errorModel?.code) {
            "need_to_health_declare" -> {
                driverViewModel.openDailyHealthDeclaration {
                    toggleOnline()
                }
            }
            "tutorial_not_complete" -> {
                checkDriverTutorial()
            }
            "regional_maintenance" -> {
                detailFragment?.fetchDriverStatus()
            }
        }
    }

    /**
     * Online uses a plain online background colour, and offline restores the dashboard drawable.
     * Both cases recheck the ping penalty.
     */
    override fun onlineChanged(online: Boolean) {
        if (online) {
            binding.wrapper.setBackgroundColor(getColorM(resources, R.color.bg_online, theme))
        } else {
            binding.wrapper.background = getDrawableM(resources, R.drawable.bg_dashboard_bg, theme)
        }
        checkPingPenalty()
    }

    /**
     * Each resume refreshes penalties, rides, booking count, maintenance, driver status and
     * tutorial. It then clears this app's notifications and re-registers the push token.
     */
    override fun onResume() {
        super.onResume()
        checkPingPenalty()
        fetchInitialRides()
        rideViewModel.getAdvBookingCount()
        rideViewModel.checkMaintenance(getMobileServiceId(), getLocale())
        rideViewModel.fetchDriverStatus()
        checkDriverTutorial()

        // A failure to cancel notifications is logged and does not stop the rest of onResume.
        try {
            val notificationMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationMgr.cancelAll()
        } catch (e: Exception) {
            e.logException()
        }

        // Success saves and registers the token. Failure is only logged.
        PushClient.get().getToken(
            this,
            { saveTokenAndRegister(it) },
            { it.logException() }
        )
    }

    /**
     * The token must be saved in preferences before registerDeviceToken, which is called next.
     */
    private fun saveTokenAndRegister(token: String) {
        preference.pushToken = token
        (application as MvlDriverApplication).registerDeviceToken()
    }

    /**
     * Only a confirmed declaration continues, through its onNext callback. A null or other result
     * drops the pending action.
     */
    private fun handleDailyHealthResult(result: DailyHealthDeclarationContract.ContractResult?) {
        if (result is DailyHealthDeclarationContract.ContractResult.ConfirmDeclaration) {
            result.onNext()
        }
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen stays
        // as the task root.
        moveTaskToBack(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The drawer gets the first chance at the result. If it handles it, nothing else runs.
        if (drawerHandler.onActivityResult(requestCode, resultCode, data)) return
        if (requestCode == REQUEST_CODE_METER_VEHICLE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // -1 is the fallback when the extra is missing, and in that case no ride is
                // created. A non-OK result for this request goes to super, while an OK result with
                // null data does nothing.
                val selectedVehicleType = it.getIntExtra("_MeterVehicleActivity/SELECTED_VEHICLE_TYPE", -1)
                if (selectedVehicleType == -1) return
                driverViewModel.createMeterRide(selectedVehicleType)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs only when the saved region has a configuration that asks for ping penalty checks. An
     * unknown region skips the check.
     */
    private fun checkPingPenalty() {
        RegionConfiguration.fromCode(preference.region)?.let {
            if (it.needCheckPingPenalty) {
                rideViewModel.checkPingPenalty()
            }
        }
    }

    /**
     * The title carries the start time formatted twice, once with the date format and once with
     * the time format. Confirming is offered only for a MATCHED ride; in every other state null is
     * passed as the button text.
     */
    private fun showReservationReminder(ride: RideModel, ReminderText: String) {
        val title = context.getString(
            R.string.ads_text_reminder_with_time,
            dateTimeLocalizeFormatter.getLocalizedString(
                ride.reservationRideStartTime,
                context.getString(R.string.ads_reminder_date_format)
            ),
            dateTimeLocalizeFormatter.getLocalizedString(
                ride.reservationRideStartTime,
                context.getString(R.string.ads_reminder_time_format)
            )
        )
        val confirmText = getString(R.string.ads_receiving_reminder_confirm)
        val actionText = if (ride.rideStatusEnum != RideStatus.MATCHED) null else confirmText
        val reservationModel = ReservationDialogModel(
            title,
            ReminderText,
            positiveButtonText = actionText,
            positiveListener = { driverViewModel.confirmReservationRide(ride) },
        )
        RideReservationDialog(context, ride, reservationModel).show()
    }

    /**
     * The cancel button gets an empty action. OK starts the reservation ride.
     */
    private fun showStartRideDialog(ride: RideModel) {
        val title = getString(R.string.ads_respond_popup_checklist_step1)
        val rideDesc = getString(R.string.ads_receiving_start_driver_dialog_01)
        val secondaryActionText = getString(R.string.receiving_cancel_reservation)
        val secondaryAction = {}
        val actionText = getString(R.string.ok)
        val startAction = { rideViewModel.startReservationRide(ride) }
        val reservationModel = ReservationDialogModel(
            title = title,
            message = rideDesc,
            negativeButtonText = secondaryActionText,
            negativeListener = secondaryAction,
            positiveButtonText = actionText,
            positiveListener = startAction,
        )
        RideReservationDialog(this, ride, reservationModel).show()
    }

    /**
     * Same content and actions as showStartRideDialog. This one is used for the reminder push sent
     * before the ride was cancelled.
     */
    private fun showStartReservationDialog(ride: RideModel) {
        val title = getString(R.string.ads_respond_popup_checklist_step1)
        val desc = getString(R.string.ads_receiving_start_driver_dialog_01)
        val secondaryActionText = getString(R.string.receiving_cancel_reservation)
        val secondaryAction = {}
        val actionText = getString(R.string.ok)
        val startAction = { rideViewModel.startReservationRide(ride) }
        val reservationModel = ReservationDialogModel(
            title = title,
            message = desc,
            negativeButtonText = secondaryActionText,
            negativeListener = secondaryAction,
            positiveButtonText = actionText,
            positiveListener = startAction,
        )
        RideReservationDialog(context, ride, reservationModel).show()
    }

    private fun showCancellationReward(ride: RideModel) {
        val title = getString(R.string.reward_cancel_title)
        // A reward above 0 is formatted in the ride's currency, or SGD when the currency is null.
        // Example: 5 with SGD gives notice_1 with the formatted price, and 0 gives notice_2.
        val reward = ride.driverCancellationReward.takeIf { it.toDouble() > 0.0 }?.let {
            val price = priceFormatter.applyPriceFormat(it.toDouble(), ride.currency ?: Currency.SGD)
            getString(R.string.reward_cancel_notice_1, price)
        } ?: getString(R.string.reward_cancel_notice_2)
        val positiveTextLarge = getString(R.string.check)
        // Confirming deletes the stored latest status for the ride. That status was loaded by the
        // rider-canceled push branch.
        val primaryAction = { driverViewModel.deleteReservationRideLatestStatus(ride) }
        val alert = MessageDialog(
            context = context,
            titleDialog = title,
            message = reward,
            positiveButtonText = positiveTextLarge,
            positiveListener = primaryAction,
            cancelable = true,
        )
        alert.show()
    }

    /**
     * Takes the driver offline if they are online, then reports the detection to the view model.
     */
    override fun autoClickerUsingDetected() {
        if (driverViewModel.online) {
            toggleOnline()
        }
        driverViewModel.autoClickerDetected()
    }

    /**
     * A null date hides the rental banner, and any date shows it with that text.
     */
    override fun updateContent(validDate: String?) {
        binding.run {
            approvedHourlyRentalLayout.isVisible = validDate != null
            rentalCarDateText.text = validDate
        }
    }

    override fun updatePosition(ratio: Float) {
        val params = binding.approvedHourlyRentalLayout.layoutParams as? ConstraintLayout.LayoutParams
        // Slides the banner by its negative top margin. Ratio 1 gives 0, and ratio 0 gives minus
        // the full height. Example: height 120 and ratio 0.25 gives -90.
        params?.topMargin = -(binding.approvedHourlyRentalLayout.height * (1 - ratio)).toInt()
        binding.approvedHourlyRentalLayout.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the health declaration check worker started from onCreate, so it does not
        // outlive this screen.
        DailyHealthDeclarationCheckWorker.cancelWorker(this)
    }
}

/**
 * Receives penalty check results and shows each one's message in a ConfirmDialog2.
 */
class ReceivingActivity_PenaltyDialogHandler(
    private val activity: ReceivingActivity,
) : FlowCollector<PenaltyExistanceCheckResponse> {
    override suspend fun emit(value: PenaltyExistanceCheckResponse) {
        // Only one penalty dialog at a time
        val dialog = activity.biometricDialogHolder
        if (dialog == null || !dialog.isShowing) {
            // The fifth argument clears the holder, which lets a later penalty open a new dialog.
            // The dialog is shown as it is assigned.
            activity.biometricDialogHolder = ConfirmDialog2(
                activity.context,
                null,
                value.message,
                {},
                { activity.biometricDialogHolder = null },
                true
            ).also(ConfirmDialog2::show)
        }
    }
}

/**
 * For true, opens a bottom sheet whose action starts EmergencyContactActivity. False is ignored.
 */
fun ReceivingActivity_EmergencyContactPromptHandler(
    activity: ReceivingActivity
) = object : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            ConfirmBottomSheet
                .newInstance {
                    activity.startActivity(EmergencyContactActivity.createIntent(activity.context))
                }
                .show(activity.supportFragmentManager, null)
            // Reported as shown right after the sheet is displayed, not after the driver responds.
            activity.rideViewModel.emergencyContactDialogShown()
        }
    }
}

/**
 * While the owner is at least at the given state, collects the non-supported region popup state
 * into NonSupportedRegionCollector for the given activity.
 */
suspend fun ReceivingActivity.NonSupportedRegionLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.rideViewModel.nonSupportedRegionPopUpUiState.collect(
            NonSupportedRegionCollector(activity)
        )
    }
}

/**
 * Forwards auto-dispatch change failures to ApprovalResultCollector while the owner is at least at
 * the given state.
 */
suspend fun ReceivingActivity.collectOnAutoDispatchFailed(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        rideViewModel.onChangeAutoDispatchFailed.collect(
            ApprovalResultCollector(this@collectOnAutoDispatchFailed)
        )
    }
}

/**
 * Holds an owner, a state and an activity. collectOnLifecycle must be called from a coroutine and
 * suspends until the owner is destroyed.
 */
class ReceivingActivity_AutoAcceptLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity,
) {
    suspend fun collectOnLifecycle() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Each auto-accept UI state goes to AutoDispatchStateCollector. Collection restarts
            // whenever the owner returns to the state.
            activity.driverViewModel.autoAcceptUiStateFlow.collect(AutoDispatchStateCollector(activity))
        }
    }
}

/**
 * Routes auto-dispatch change results into AutoDispatchToastCollector while the owner is at least
 * at the given state.
 */
suspend fun ReceivingActivity.collectOnAutoDispatch(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        rideViewModel.onChangeAutoDispatch.collect(AutoDispatchToastCollector(this@collectOnAutoDispatch))
    }
}
