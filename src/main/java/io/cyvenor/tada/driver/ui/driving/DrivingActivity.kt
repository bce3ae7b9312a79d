/*
 * The driver's ongoing-ride screen shows the current ride on a card that slides over a map
 * fragment, and it moves the ride through its statuses as the driver swipes. It also reacts to
 * server answers, chat messages, phone-number lookups and dialogs. onCreate connects
 * DrivingViewModel's flows to the nested collector objects and its LiveData to the nested observer
 * classes. startCollectors then launches the lifecycle-bound collectors, and fetchCurrentRide
 * starts the first load. Ride state is held in DrivingViewModel and RideViewModel, while the
 * activity owns the views and dialogs and offers the methods that the collectors and observers
 * call back into. Screens opened through intentLauncher report back through extras, and those
 * extras trigger a refetch of the ride or of the ride list.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Responses.NetworkFailException
import com.prisania.easiway.ewsharedlibrary.Models.Responses.NetworkTimeoutException
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.dialog.CallOptionsDialog
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receiving.RideViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.messageview.DotsOverlay
import ride.usecase.GetProxyPhoneUseCase
import androidx.activity.viewModels
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.ui.binding.DrivingMapBinding
import app.ui.binding.OrderCardBinding
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.response.LatLngPoint
import android.os.Bundle
import app.bank.display.NavigationLauncher
import app.bank.display.TextToSpeechManager
import app.ui.toLocationInfoModel
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivity
import android.Manifest
import androidx.core.view.isVisible
import app.db.dao.RideEventFlowRegistry
import app.messageview.RateViewModel
import app.ui.toDistanceString
import event.ConsumableEvent
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity
import io.cyvenor.tada.driver.ui.driving.etapage.EtaViewModel
import javax.inject.Inject
import android.widget.Checkable
import androidx.lifecycle.setViewTreeLifecycleOwner
import io.cyvenor.tada.driver.ui.OnlineStateViewModel
import io.cyvenor.tada.driver.ui.history.HistoryListActivity
import io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity

class DrivingActivity : DrivingBaseActivity() {
    companion object {
        /**
         * createIntent writes this extra from its isCash argument.
         */
        const val EXTRA_IS_CASH = "EXTRA_IS_CASH"
        /**
         * createIntent sets this to true when any of its three dispatch flags is true, and
         * autoDispatchIfNeeded reads it with false as the default.
         */
        const val EXTRA_DISPATCH_RIDE = "EXTRA_DISPATCH_RIDE"
        /**
         * parseResult only checks whether this extra is present, so an intent that carries it with
         * the value false still counts as a click.
         */
        const val EXTRA_CONNECT_BTN_CLICKED = "EXTRA_CONNECT_BTN_CLICKED"
        const val EXTRA_ASSIGN_BTN_CLICKED = "EXTRA_ASSIGN_BTN_CLICKED"

        /**
         * shouldReadAD, isDispatchRide and needIgnoredTask are the callers' three names for one
         * case: the ongoing ride is a dispatch ride the driver has not accepted yet.
         */
        fun createIntent(
            context: Context,
            isCash: Boolean = false,
            shouldReadAD: Boolean = false,
            isDispatchRide: Boolean = false,
            needIgnoredTask: Boolean = false,
        ): Intent = Intent(context, DrivingActivity::class.java)
            .putExtra(EXTRA_IS_CASH, isCash)
            .putExtra(EXTRA_DISPATCH_RIDE, shouldReadAD || isDispatchRide || needIgnoredTask)
    }

    /**
     * This holds the current ride and the flows and LiveData that the collectors and observers
     * below consume. Most actions on the screen end in one of its calls.
     */
    val drivingViewModel: DrivingViewModel
            by viewModels()

    /**
     * This refetches the ride list, keeps the chat ride used by SendbirdMessageCollector, and runs
     * the meter timers of fixed-fare rides.
     */
    val rideViewModel: RideViewModel
            by viewModels()

    /**
     * The contract passes the caller's intent through unchanged and ignores resultCode. A result
     * with no intent therefore gives ResultData(false, false), and nothing is refetched.
     * RideResponseObserver uses this launcher to open the ETA screen.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(object : ActivityResultContract<Intent, ResultData>() {
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(resultCode: Int, intent: Intent?): ResultData {
            val contactless = intent?.hasExtra(EXTRA_CONNECT_BTN_CLICKED) ?: false
            val assign = intent?.hasExtra(EXTRA_ASSIGN_BTN_CLICKED) ?: false

            return ResultData(contactless, assign)
        }
    }) { result ->

        if(result.assignBtnClicked) {
            drivingViewModel.fetchCurrentRide()
        }

        // Both flags can be true at once, and then both refetches run: first the current ride,
        // then the ride list.
        if(result.contactLessBtnClicked) {
            rideViewModel.fetchRides()
        }
    }

    /**
     * openDialog sets this, and each call replaces the reference to the previous alert.
     */
    private var dialog: Dialog? = null

    /** The screen's click handlers (ride history, profile). */
    var callbacks: ViewCallbacks? = null

    /** The online switch's server answers (the base screen's view model). */
    private val onlineStateViewModel: OnlineStateViewModel by viewModels()

    /**
     * The collector objects are built in init, so they already exist when onCreate starts
     * collecting. Each one keeps a reference to this activity.
     */
    private val sendbirdMessageCollector: SendbirdMessageCollector

    private val phoneCallRequestCollector: PhoneCallRequestCollector

    private val rideDialogCollector: RideDialogCollector

    private val visibilityCollector: VisibilityCollector

    init {
        sendbirdMessageCollector = SendbirdMessageCollector(this)
        phoneCallRequestCollector = PhoneCallRequestCollector(this)
        rideDialogCollector = RideDialogCollector(this)
        visibilityCollector = VisibilityCollector(this)
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * The binding is inflated on first access and is not synchronized, so it must only be touched
     * on the main thread. setContentView in onCreate is its first use.
     */
    val binding: DrivingMapBinding by lazy(LazyThreadSafetyMode.NONE) { DrivingMapBinding.inflate(layoutInflater) }

    /** The ride card that slides over the map. */
    val slideLayoutBinding: OrderCardBinding get() = binding.slideLayout

    /** The changed-destination (COD) confirmation on screen, if any. */
    var pendingDialog: Dialog? = null

    var changeDestinationDialog: Dialog? = null

    var ridePopupDialog: Dialog? = null

    /**
     * The launcher is built on first use from the base screen's preference, so it is not created
     * until the driver opens a navigation app.
     */
    private val navigationLauncher by lazy(LazyThreadSafetyMode.NONE) { NavigationLauncher(this, preference) }

    /** Reads the rider's spoken ride guides; null until the screen is created. */
    var localeManager: TextToSpeechManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These four collections run in lifecycleScope without repeatOnLifecycle. They keep
        // collecting while the screen is stopped and end only when the activity is destroyed.
        lifecycleScope.launch {
            drivingViewModel.sendbirdMessage.collect(sendbirdMessageCollector)
        }

        lifecycleScope.launch {
            drivingViewModel.phoneCallRequest.collect(phoneCallRequestCollector)
        }

        lifecycleScope.launch {
            drivingViewModel.rideDialog.collect(rideDialogCollector)
        }

        lifecycleScope.launch {
            drivingViewModel.isVisible.collect(visibilityCollector)
        }

        // Views under the root, including the compose views filled in below, find this activity as
        // their lifecycle owner through the view tree.
        binding.root.setViewTreeLifecycleOwner(this)
        callbacks = ViewCallbacks(this)

        // The requested state is the opposite of what the switch currently shows. For example, a
        // switch showing offline gives state = true, and nothing happens when that already equals
        // the repository's online state.
        binding.slideLayout.toolbar.bindOnlineButtonEvent { switchView ->
            val state = !(switchView as Checkable).isChecked
            if (state != driverRepository.onlineState.value) {
                if (state) {
                    btnGoOnline()
                }else {
                    btnGoOffline()
                }
            }
        }
        // While the online request is loading, the progress indicator is shown and the toolbar is
        // disabled. Any non-null value then reaches autoDispatchIfNeeded.
        onlineStateViewModel.updateOnlineResponse.observe(this, StringResultObserver(toggleViews = true, owner = this, views = arrayOf(binding.slideLayout.toolbar), activity = this))
        // The swipe button stays disabled while a status change is loading. The answer updates the
        // ride, may open the ETA screen, or shows the error handling in RideResponseObserver.
        drivingViewModel.changeRideStatus.observe(this, RideResponseObserver(toggleViews = true, owner = this, views = arrayOf(binding.swipeBtn), activity = this))
        // The map fragment is added only on first creation. After a recreation the fragment
        // manager restores its own instance, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.drivingMapFragment.id, DrivingMapFragment())
                .commit()
        }
        // Speech uses the app's locale, not the device's, and localeManager stays null until this
        // line runs.
        localeManager = TextToSpeechManager(this, this, appLocale)
        binding.navigationComposeView.setContent { NavigationDialogContent(this).invoke() }
        binding.preFraudsCheckDialog.setContent { PreFraudsDialogContent(this).invoke() }
        // The click listeners and the collectors are in place before the first fetch of the
        // current ride is started.
        setClickListeners()
        startCollectors()
        drivingViewModel.fetchCurrentRide()
    }

    private fun setClickListeners() = with(binding.slideLayout) {
        // Each button reads the current ride when it is clicked and does nothing while that ride
        // is null.
        callBtn.setOnClickListener { drivingViewModel.currentRide.value?.let(::actionCallDriver) }
        msgBtn.setOnClickListener {
            // The chat dot is cleared before the chat opens. SendbirdMessageCollector sets it
            // again when a message arrives for the current chat ride.
            setChatDotVisible(false)
            drivingViewModel.currentRide.value?.let { openChat(RideChatModel.fromRide(it)) }
        }
        iconGps.setOnClickListener { drivingViewModel.setNavigationDialogVisibility(true) }
        cancelBtn.setOnClickListener {
            drivingViewModel.currentRide.value?.let {
                // The cancel screen receives the ride's id and the numeric id of its ride type,
                // not the type object.
                startActivity(CancelReasonActivity.createIntent(this@DrivingActivity, fromDriving = true, rideId = it.id, rideType = it.rideType.id))
            }
        }
    }

    /** Starts every collector of the screen; each stops with the lifecycle it is tied to. */
    private fun startCollectors() {
        // Collectors that use repeatOnLifecycle with this state stop when the screen is stopped
        // and start again from scratch each time it starts.
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch { currentRideLifecycleCoroutine(state, this@DrivingActivity) }
        lifecycleScope.launch { RideStatusLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity).collect() }
        lifecycleScope.launch { SwipeStateLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity).collect() }
        lifecycleScope.launch { SwipeButtonLifecycleLauncher(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { FinishRideLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity).collect() }
        lifecycleScope.launch { TtsPlayLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity).collect() }
        lifecycleScope.launch { DropOffTimerLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { RepeatingLifecycleLauncher(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { observeNearbyRides(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { collectNextRideStatus(this@DrivingActivity) }
        // Only while in front: once the screen has handed over (the ride's result screens), a late
        // "no ongoing ride" from its refetch is not its to act on.
        lifecycleScope.launch { observeOngoingNullEvents(this@DrivingActivity, Lifecycle.State.RESUMED) }
        lifecycleScope.launch { proxyPhoneResponseObserver(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { proxyPhoneLoadingObserver(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { proxyPhoneErrorObserver(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { sendBirdStateObserver(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { watchCreateChatDialogEvent(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { watchWarningLogId(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { showCodLifecycleCoroutine(state, this@DrivingActivity) }
        lifecycleScope.launch { CodStatusLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { autoAcceptLifecycleCoroutine(state, this@DrivingActivity) }
        lifecycleScope.launch { collectAutoAcceptDisabled() }
        lifecycleScope.launch { collectB2bDialogState() }
        lifecycleScope.launch { GuideMessageLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { LongRidePushLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { FinishRideLifecycleCollector2(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { FakeLocationLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { AccidentGuidelinesLifecycleLauncher(this@DrivingActivity, state, this@DrivingActivity) }
        lifecycleScope.launch { ToastLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity).collect() }
        lifecycleScope.launch { MvlErrorLifecycleCollector(this@DrivingActivity, state, this@DrivingActivity).collect() }
    }

    /**
     * A completed swipe takes the ride one step on: to the pickup point, into the ride, and at the
     * drop-off to finishing it at the driver's location.
     */
    fun proceedRideStatus(ride: RideModel) {
        // Each branch moves exactly one step. For example, a ride in PICKUP asks the view model
        // for PICKUP_ARRIVED, and a second swipe at PICKUP_ARRIVED asks for INUSE. Statuses not
        // listed leave the swipe without effect.
        when (ride.rideStatusEnum) {
            RideStatus.PICKUP -> applyRideStatus(RideStatus.PICKUP_ARRIVED, ride)
            RideStatus.PICKUP_ARRIVED -> applyRideStatus(RideStatus.INUSE, ride)
            // Finishing needs the driver's position first. If no location fix comes, a toast is
            // shown and the ride stays in use. The speed and accuracy values passed to onSuccess
            // are ignored.
            RideStatus.INUSE, RideStatus.INUSE_WITH_CANCEL_PENDING -> getCurrentLocation(
                this,
                onFailure = { showToast(this, R.string.network_unstable) },
                onSuccess = { latitude, longitude, _, _, _ -> finishRideAtDropOff(ride, LatLngPoint(latitude, longitude)) },
            )
            else -> Unit
        }
    }

    /** Opens the chosen navigation app towards [destination]. */
    fun openNavigationApp(type: NavigationType, destination: LatLngPoint?) {
        // A null destination passes null location info on to the navigation launcher.
        navigationLauncher.openNavigation(type, DrivingActivity::class.java, destination?.toLocationInfoModel())
    }

    /** The ETA screen's view model: the pickup ETA warnings of this ride. */
    val etaViewModel: EtaViewModel by viewModels()

    /** The rider's cancel and rating figures shown on the ride card. */
    val rideCardViewModel: RateViewModel by viewModels()

    /** Shows the ride, the next ride and the booking on the ride card. */
    fun updateOrderCards(ride: RideModel, nextRide: RideModel?, reservation: RideModel?) = with(binding.slideLayout) {
        // Missing values become empty strings, so text left over from an earlier ride is always
        // overwritten.
        customerNameTV.text = ride.riderInfo?.name ?: ""
        LocationNameUiModel.fromRide(ride, this@DrivingActivity).let { locationNameView.loadOngoingSlideView(it.name, it.address) }
        fare.text = ride.displayPrice ?: ""
        distance.text = ride.estimatedDistanceKm.toDistanceString()
        paymentMethodIcon.paymentType = ride.payment
        // The next-order row is shown when there is either a next ride or a reservation. Its
        // pickup name comes from the next ride when both exist: with a next ride at A and a
        // reservation at B, the row shows A.
        nextOrderLayout.isVisible = nextRide != null || reservation != null
        nextOrderPickUpName.text = (nextRide ?: reservation)?.pickUpName ?: ""
    }

    /** Follows the ride's status, COD status, warnings and the rider's shared location. */
    fun observeRideRequests(ride: RideModel) {
        // Each of the four requests is keyed by the ride's id and region, so the observations
        // follow exactly this ride.
        drivingViewModel.observeRequest(ObserveEvent.ObserveRideStatus(ride.id, ride.region))
        drivingViewModel.observeRequest(ObserveEvent.ObserveCodStatus(ride.id, ride.region))
        drivingViewModel.observeRequest(ObserveEvent.ObserveWarningLog(ride.id, ride.region))
        drivingViewModel.observeRequest(ObserveEvent.ObserveRiderShareLocation(ride.id, ride.region))
    }

    /** Tells the driver the pickup is late; confirming acknowledges the warning [warningLogId]. */
    fun showEtaWarningDialog(warningLogId: String) {
        // Only the OK button is shown. Confirming reports warningLogId to the ETA view model, and
        // the negative listener does nothing.
        MessageDialog2(
            this,
            titleDialog = getString(R.string.eta_title),
            message = getString(R.string.eta_contents),
            negativeListener = NoOpAction,
            positiveListener = { etaViewModel.confirmEtaWarning(warningLogId) },
            onlyOK = true,
        ).show()
    }

    /** The rider changed the destination: the fare update dialog asks the driver to confirm it. */
    fun showChangeDestinationDialog(ride: RideModel) {
        // A fresh ConsumableEvent is created for each call, so the observer receives an event that
        // has not been consumed yet. It is called with toggleViews false and no views, so no
        // progress indicator is involved.
        RideRequestObserver<ConsumableEvent<RideModel>>(false, this, emptyArray(), this).onChanged(ConsumableEvent(ride))
    }

    /** Shows the live fare and distance of a metered ride. */
    fun bindMeterRideInfo(updatedRide: FirebaseRentalModel, currentRide: RideModel) = with(binding.slideLayout) {
        // The fare comes from the meter's dp, then the ride's display price, then an empty string.
        // The distance always comes from the meter's d.
        fare.text = updatedRide.dp ?: currentRide.displayPrice ?: ""
        distance.text = updatedRide.d.toDistanceString()
    }

    /** A fixed-fare ride shows its agreed fare. */
    fun bindFixedFareRide(ride: RideModel) {
        binding.slideLayout.fare.text = ride.displayPrice ?: ""
    }

    /** A finished ride request clears the loading state it started. */
    fun linkError() {
        // RideResponseObserver calls this on both success and error, so the progress indicator it
        // showed while loading is always hidden.
        hideProgress()
    }

    /** A dispatch ride the driver has not accepted yet goes to its job card. */
    fun autoDispatchIfNeeded() {
        // Nothing happens unless the screen was opened with EXTRA_DISPATCH_RIDE set to true.
        if (!intent.getBooleanExtra(EXTRA_DISPATCH_RIDE, false)) return
        // Without a loaded current ride there is nothing to hand over, so the method returns.
        val ride = drivingViewModel.currentRide.value ?: return
        // The ride is opened as an ongoing ride, and isMissed is false.
        navigateToDispatchJobCard(DispatchRidePopupConfirmUiModel(ride, RideEventFlowRegistry.RideCategory.OnGoing), false)
    }

    fun navigateToDispatchJobCard(model: DispatchRidePopupConfirmUiModel, isMissed: Boolean) {
        // The job card is opened with shouldShowResult false. The model's ride and type are passed
        // through unchanged.
        startActivity(DispatchJobCardActivity.createIntent(this, model.ride, model.type, shouldShowResult = false, isMissed = isMissed))
    }

    fun checkIfLocationPermissionRequired() {
        // The request's result callback is empty. onResume calls this on every resume, so a
        // refusal leads to a new request the next time the screen comes to the front.
        if (!permissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionHelper.requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) { }
        }
    }

    fun refreshCurrentRideFromServer() {
        drivingViewModel.fetchCurrentRide()
    }

    fun setChatDotVisible(visible: Boolean) {
        // The dot flag is set, and invalidate then redraws the message button so the change
        // becomes visible.
        binding.slideLayout.msgBtn.displayDot = visible
        binding.slideLayout.msgBtn.invalidate()
    }

    /**
     * The base screen calls this, and the toolbar switch is set to match the new online state.
     */
    override fun onlineChanged(online: Boolean) {
        binding.slideLayout.toolbar.toggleOnlineState(online)
    }

    override fun getRide() {
        drivingViewModel.fetchCurrentRide()
    }

    /**
     * The server's message is shown when one exists, and the unstable-network text is used
     * otherwise.
     */
    override fun onSetOnlineFailed(errorModel: ErrorResponseModel?) {
        showToast(this, errorModel?.message ?: getString(R.string.network_unstable))
    }

    /** A ride ended by the rider, the company or expiry sends the driver back to receiving. */
    fun handleRideStatusChange(status: RideStatus) {
        // The check uses the numeric status values, so every status whose value lies between
        // USER_CANCELED and EXPIRED, inclusive, counts as ended. For example, USER_CANCELED goes
        // to receiving, while any status outside that range refetches the ride.
        if (status.value in RideStatus.USER_CANCELED.value..RideStatus.EXPIRED.value) {
            // The navigation event is handed to a RideStateCollector built for this activity,
            // inside a new lifecycleScope coroutine.
            lifecycleScope.launch { RideStateCollector(this@DrivingActivity)(DrivingNavigationEvent.NavigateToReceiving(true)) }
        } else {
            drivingViewModel.fetchCurrentRide()
        }
    }

    fun onHandleNearbyRide(response: NearbyRideRequestsResponse) {
        // The next ride is updated before the ongoing ride, whether or not an ongoing ride came
        // back.
        drivingViewModel.updateNextRide(response.next)
        val ongoing = response.ongoing
        if (ongoing == null) {
            // With no ongoing ride, the view model is told the id of the ride this screen was
            // showing. That id is null when no ride was loaded.
            drivingViewModel.onOnGoingRideIsNull(drivingViewModel.currentRide.value?.id)
        } else {
            drivingViewModel.updateCurrentRide(ongoing)
        }
    }

    fun applyRideStatus(status: RideStatus, ride: RideModel) {
        // The result comes back through changeRideStatus, which RideResponseObserver observes.
        drivingViewModel.changeRideStatus(ride, status)
    }

    fun finishRideAtDropOff(ride: RideModel, driverLatLongPoint: LatLngPoint) {
        // The driver's position at drop-off is sent together with the ride, and the view model's
        // finishRide flow drives what happens next.
        drivingViewModel.prepareFinishRide(ride, driverLatLongPoint)
    }

    /** Tells the driver that the next ride was cancelled or changed. */
    fun showStatusAlert(status: RideStatus) {
        // This uses the same status range as handleRideStatusChange. Statuses outside it show
        // nothing.
        if (status.value in RideStatus.USER_CANCELED.value..RideStatus.EXPIRED.value) {
            showToast(this, getString(R.string.your_ride_has_been_canceled))
        }
    }

    private fun btnGoOnline() {
        binding.slideLayout.toolbar.toggleOnlineState(driverRepository.onlineState.value ?: false)
        openDialog("Error", getString(R.string.un_defined_error))
    }

    private fun btnGoOffline() {
        binding.slideLayout.toolbar.toggleOnlineState(driverRepository.onlineState.value ?: false)
        openDialog("Error", getString(R.string.un_defined_error))
    }

    private fun openDialog(title: String?, message: String?) {
        // The alert is shown unless both title and message are null or empty. A null title falls
        // back to the text "Error".
        if(!(title.isNullOrEmpty() && message.isNullOrEmpty())) {
            title.let{
                val alert = AlertDialog.Builder(this)
                alert.setTitle(title ?: "Error")
                alert.setMessage(message)
                alert.setNegativeButton("ok") { dialog, _ -> dialog.dismiss() }
                // The shown alert is kept in dialog, and it replaces any earlier one.
                dialog = alert.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        checkIfLocationPermissionRequired()

        // The current ride is refetched on resume only when fine location is granted. The ride
        // list is refetched every time.
        if (permissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            refreshCurrentRideFromServer()

        }

        rideViewModel.fetchRides()
    }

    override fun onBackPressed() {
        // Back never leaves this screen; it only shows a toast.
        showToast(this, 2131887977)
    }

    fun actionCallDriver(dataModel: RideModel) {
        // The answer arrives through the phoneCallRequest flow and is handled by
        // PhoneCallRequestCollector.
        drivingViewModel.getRiderPhone(dataModel)
    }

    fun observeMessage(dataModel: RideModel?, ride: SendBirdDataModel?) {
        // Only the chat data model is pushed to the view model; dataModel plays no part.
        drivingViewModel.sendBirdData.value = ride
    }

    /**
     * The observer classes below share one opening: a Resource value shows or hides the progress
     * indicator of the owner's BaseActivity and disables or enables the given views. That activity
     * is the owner itself, or a fragment owner's activity, and nothing is toggled otherwise. This
     * observer then opens the receiving screen once the Resource succeeds.
     */
    class ReceivingStartObserver(private val toggleViews: Boolean, private val owner: LifecycleOwner, private val views: Array<View>, private val activity: DrivingActivity) : Observer<Any?> {
        override fun onChanged(it: Any?) {
            if (it == null) {
                return
            }
            if (toggleViews && it is Resource<*>) {
                val baseActivity: BaseActivity? = if (owner is BaseActivity) {
                    owner
                } else if (owner is Fragment && owner.activity is BaseActivity) {
                    (owner.activity as BaseActivity)
                } else {
                    null
                }
                baseActivity?.let { base ->
                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }
            // Any non-null value that is not a Resource fails this cast.
            it as Resource<*>
            if (it is Resource.ResourceSuccess<*>) {
                activity.startActivity(ReceivingActivity.createIntent(activity, true))
            }
        }
    }

    class SendbirdMessageCollector(private val activity: DrivingActivity) : FlowCollector<SendBirdDataModel?> {
        override suspend fun emit(model: SendBirdDataModel?) {
            // A message without a channel ride id is ignored.
            val rideId = model?.channel?.rideId ?: return

            // With no chat ride in RideViewModel, no dialog is shown and the dot stays as it is.
            val currentRide = activity.rideViewModel.chatResObserver ?: return

            // The ride type is passed only when the message belongs to the current chat ride.
            // Messages for other rides reach the dialog with a null type and their own ride id.
            val rideType: RideType? = if (rideId == currentRide.id) {
                currentRide.rideType
            } else {
                null
            }

            if (rideId == currentRide.id) {
                activity.setChatDotVisible(true)
            }

            activity.drivingViewModel.showSendbirdMessageDialog(model, rideType, rideId)
        }
    }

    /**
     * Each ride emitted on rideDialog opens a dialog where the driver can call the rider again or
     * open the ride's chat instead.
     */
    class RideDialogCollector(private val activity: DrivingActivity) : FlowCollector<RideModel> {
        override suspend fun emit(model: RideModel) {
            val phoneAction = {
                activity.drivingViewModel.getRiderPhone(model)
            }

            val retryAction = {
                activity.openChat(RideChatModel.fromRide(model))
            }

            val message = activity.getString(R.string.ride_completed_retry_message)
            // The dialog is built and shown for each emission, so two emissions show two dialogs.
            CallOptionsDialog(activity.context, CallOptionsDialog.Param(phoneAction, retryAction, message)).show()
        }
    }

    /**
     * After the shared progress toggling, the value must be a ConsumableEvent. Its content is not
     * read; any event only triggers the dispatch check.
     */
    class StringResultObserver(private val toggleViews: Boolean, private val owner: LifecycleOwner, private val views: Array<View>, private val activity: DrivingActivity) : Observer<Any?> {
        override fun onChanged(it: Any?) {
            if (it == null) {
                return
            }

            if (toggleViews && it is Resource<*>) {
                val baseActivity: BaseActivity? = if (owner is BaseActivity) {
                    owner
                } else if (owner is Fragment && owner.activity is BaseActivity) {
                    (owner.activity as BaseActivity)
                } else {
                    null
                }

                baseActivity?.let { base ->
                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }

            it as ConsumableEvent<*>

            activity.autoDispatchIfNeeded()
        }
    }

    /**
     * The value must be a DispatchRidePopupConfirmUiModel, and it always opens the job card with
     * isMissed false.
     */
    class ActionCallbackObserver(private val toggleViews: Boolean, private val owner: LifecycleOwner, private val views: Array<View>, private val activity: DrivingActivity) : Observer<Any?> {
        override fun onChanged(it: Any?) {
            if (it == null) {
                return
            }

            if (toggleViews && it is Resource<*>) {
                val baseActivity: BaseActivity? = if(owner is BaseActivity) {
                    owner
                } else if(owner is Fragment && owner.activity is BaseActivity) {
                    owner.activity as BaseActivity
                } else {
                    null
                }

                baseActivity?.let { base ->
                    when(it.status) {
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            for (v in views) {
                                v.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            for (v in views) {
                                v.isEnabled = false
                            }
                        }
                    }
                }
            }

            it as DispatchRidePopupConfirmUiModel

            activity.navigateToDispatchJobCard(it, false)
        }
    }

    /**
     * This handles the answer to a ride status change. On success it updates the ride and then
     * either opens the ETA screen or binds a fixed fare. On error it picks the feedback from the
     * kind of error.
     */
    class RideResponseObserver(private val toggleViews: Boolean, private val owner: LifecycleOwner, private val views: Array<View>, private val activity: DrivingActivity) : Observer<Any?> {
        override fun onChanged(it: Any?) {
            if (it == null) {
                return
            }
            if (toggleViews && it is Resource<*>) {
                val baseActivity: BaseActivity? = if (owner is BaseActivity) {
                    owner
                } else if (owner is Fragment && owner.activity is BaseActivity) {
                    (owner.activity as BaseActivity)
                } else {
                    null
                }
                baseActivity?.let { base ->
                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }

            it as Resource<RideModel>
            when (val resource: Resource<RideModel> = it) {
                is Resource.ResourceLoading -> {
                    // do nothing
                }
                is Resource.ResourceSuccess -> {
                    activity.linkError()
                    // The current ride is updated before the ETA check, so the ride card already
                    // shows the new status when the ETA screen opens.
                    activity.drivingViewModel.updateCurrentRide(resource.dataModel)

                    val ride = resource.dataModel

                    // redirect to Eta
                    ride.apply {
                        // For example, a ride just moved to PICKUP with no driver-replied ETA, in
                        // a region whose configuration has etaAvailable, opens the ETA screen. An
                        // unknown region code gives null and skips this.
                        if (this.rideStatusEnum == RideStatus.PICKUP && this.driverRepliedEta == null) {
                            RegionConfiguration.fromCode(this.region)?.let {
                                if (it.etaAvailable) {
                                    activity.intentLauncher.launch(EtaActivity.createIntent(activity, ride, true))
                                    // This return leaves onChanged, so a ride sent to the ETA
                                    // screen skips the fixed-fare binding for this answer.
                                    return
                                }
                            }
                        }

                        // Fixed-fare rides show their set fare, start the ride timer, and start
                        // observing their meter status by id and region.
                        if(this.fixedFareRide) {
                            activity.bindFixedFareRide(this)
                            activity.rideViewModel.startRideTimer(this)
                            activity.rideViewModel.observeMeterRideStatus(this.id, this.region)
                        }
                    }
                }

                is Resource.ResourceError -> {
                    activity.linkError()

                    val model = resource.errorModel

                    // The error code string is checked before the exception types. An
                    // "already_canceled" answer shows a dialog whose confirm action is
                    // OpenReceivingAction.
                    if (model?.error == "already_canceled") {
                        ConfirmDialog2(activity, activity.getString(R.string.job_has_been_taken), activity.getString(R.string.ok), NoOpAction, OpenReceivingAction(activity), true).show()
                    } else if (model is NetworkTimeoutException) {
                        showToast(activity, R.string.network_unstable)
                        activity.rideViewModel.fetchRides()
                    } else if (model is NetworkFailException) {
                        // do nothing
                    } else {
                        // The server's message is shown when it exists, and the unstable-network
                        // text is used otherwise.
                        val message = resource.errorModel?.message
                        if (message != null) {
                            showToast(activity, message)
                        } else {
                            showToast(activity, R.string.network_unstable)
                        }
                    }
                }
            }
        }
    }

    /**
     * After the shared progress toggling, a successful Resource triggers a refetch of the ride
     * list. Loading and error values trigger nothing more.
     */
    class RidesRefreshObserver(private val toggleViews: Boolean, private val owner: LifecycleOwner, private val views: Array<View>, private val activity: DrivingActivity) : Observer<Any?> {
        override fun onChanged(it: Any?) {
            if (it == null) {
                return
            }
            if (toggleViews && it is Resource<*>) {
                val baseActivity: BaseActivity? = if (owner is BaseActivity) {
                    owner
                } else if (owner is Fragment && owner.activity is BaseActivity) {
                    (owner.activity as BaseActivity)
                } else {
                    null
                }
                baseActivity?.let { base ->
                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            base.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            base.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }
            it as Resource<*>
            if (it is Resource.ResourceSuccess<*>) {
                activity.rideViewModel.fetchRides()
            }
        }
    }

    class PhoneCallRequestCollector(private val activity: DrivingActivity) : FlowCollector<GetProxyPhoneUseCase.Result> {
        override suspend fun emit(result: GetProxyPhoneUseCase.Result) {
            // When no warning is needed, the proxy number is called directly. Otherwise the driver
            // chooses between retrying the phone lookup for result.retryRide and opening that
            // ride's chat.
            if(!result.showWarningDialog) {
                activity.callPhone(result.proxyIdentifier)
            }else {
                val phoneAction = {
                    activity.drivingViewModel.getRiderPhone(result.retryRide)
                }

                val retryAction = {
                    activity.openChat(RideChatModel.fromRide(result.retryRide))
                }

                val message = activity.getString(R.string.ride_completed_retry_message)
                CallOptionsDialog(activity.context, CallOptionsDialog.Param(phoneAction, retryAction, message)).show()
            }
        }
    }

    class VisibilityCollector(private val activity: DrivingActivity) : FlowCollector<Boolean> {
        override suspend fun emit(isVisible: Boolean) {
            // Each emitted boolean is passed straight to DotsOverlay for this activity.
            DotsOverlay.applyVisible(activity, isVisible)
        }
    }

    /**
     * Each field is true when the returning screen's intent carried the matching extra.
     */
    data class ResultData(val contactLessBtnClicked: Boolean, val assignBtnClicked: Boolean)

    class ViewCallbacks(private val activity: DrivingActivity) {
        fun rideHistoryClick() {
            activity.startActivity(HistoryListActivity.createIntent(activity))
        }

        fun editProfileClick() {
            // The profile screen is started for a result under its own request code, not through
            // intentLauncher.
            activity.startActivityForResult(PersonalInfoActivity.createIntent(activity), 501)
        }

        fun buttonReceiveRideClick() = activity.startActivity(ReceivingActivity.createIntent(activity, true))
    }
    /**
     * This is used as a listener wherever a dialog button should only close the dialog.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // do nothing
        }
    }

    object NoOpCallbackFirst : () -> Unit {
        override fun invoke() {
        }
    }

    object NoOpCallbackSecond : () -> Unit {
        override fun invoke() {
        }
    }


    /**
     * ttsPlay is cast to a Flow of DrivingStage. Every restart of repeatOnLifecycle starts a new
     * collection, and distinctUntilChanged begins again with it, so the first stage after a
     * restart is always passed to the consumer.
     */
    internal class TtsPlayLifecycleCollector(
        private val lifecycleOwner: LifecycleOwner, // lifecycleOwner => 어떤 라이프사이클 조종할래
        private val minActiveState: Lifecycle.State, // 최소 활성 상태
        private val drivingActivity: DrivingActivity, // stateFlow 구독할 수 있는 액티비티
    ) {
        suspend fun collect() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                (drivingActivity.drivingViewModel.ttsPlay as Flow<DrivingStage>)
                    .distinctUntilChanged() //나중에 같은 상태를 변경한다면 콜렉트 되지 않는다.
                    .collect(TtsPlayConsumer(drivingActivity))
            }
        }
    }

      /**
       * Because collectLatest is used, a new finishRide value cancels the handling of the previous
       * one if that handling is still suspended. A new FinishRideCollector is built for each
       * restart.
       */
      internal class FinishRideLifecycleCollector(
          private val lifecycleOwner: LifecycleOwner,
          private val minActiveState: Lifecycle.State,
          private val drivingActivity: DrivingActivity,
      ) {
          suspend fun collect() {
              lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                  drivingActivity.drivingViewModel.finishRide
                      .collectLatest(FinishRideCollector(drivingActivity)::invoke)
              }
          }
    }

    class SlideLayoutPreDrawListener(
        private val slidingUpPanelLayout: SlidingUpPanelLayout,
        private val drivingActivity: DrivingActivity,
        private val contentLayout: ConstraintLayout
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself before anything else, so it runs for the first draw
            // only. It reports the content layout's height, and returning true lets that draw go
            // ahead.
            slidingUpPanelLayout.viewTreeObserver.removeOnPreDrawListener(this)
            drivingActivity.drivingViewModel.updateSlideLayoutInfo(true, contentLayout.height)
            return true
        }
    }

    /**
     * Each restart of repeatOnLifecycle builds a new RideStatusCollector, so no collector state
     * carries over from one start of the screen to the next.
     */
    internal class RideStatusLifecycleCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val minActiveState: Lifecycle.State,
        private val drivingActivity: DrivingActivity
    ) {
        suspend fun collect() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                drivingActivity.drivingViewModel.rideStatus
                    .collect(RideStatusCollector(drivingActivity))
            }
        }
    }

    /**
     * Swipe states are collected only while the lifecycle is at least minActiveState, and a new
     * SwipeButtonStatusCollector is built for each restart.
     */
    internal class SwipeStateLifecycleCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val minActiveState: Lifecycle.State,
        private val drivingActivity: DrivingActivity
    ){
        suspend fun collect(){
            lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                drivingActivity.drivingViewModel.swipeState
                    .collect(SwipeButtonStatusCollector(drivingActivity))
            }
        }
    }


    internal class DropOffTimerCollector(
        private val drivingActivity: DrivingActivity
    ) {
        /**
         * Unlike the lifecycle collectors, this collects dropOffTimer for as long as the calling
         * coroutine lives, with no lifecycle bound.
         */
        suspend fun collect() {
            drivingActivity.drivingViewModel.dropOffTimer
                .collect(SwipeTimerCollector(drivingActivity))
        }
    }

    // 뷰모델의 mvlErrorToastMessageConsumed 를 호출하는 함수 참조
    internal class MvlErrorToastConsumedReference(
        private val drivingViewModel: DrivingViewModel
    ) : () -> Unit {
        /**
         * This holds only the view model, not the activity, so it can be handed on as a plain ()
         * -> Unit.
         */
        override fun invoke() {
            drivingViewModel.mvlErrorToastMessageConsumed()
        }
    }
}
