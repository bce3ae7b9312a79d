/*
 * Runs the delivery ride screen around three view models: deliveryViewModel for the delivery steps
 * and chat, slideViewModel for the ride, and ridesViewModel for the driver's rides. onCreate sets
 * the layout, then the click listeners, then the observers and collectors, so the layout is in
 * place before any of them runs. The handle*FlowAction methods turn the delivery ride's phase into
 * one action: open the confirm form, finish the ride, or arm the swipe button with the view-model
 * call for the next step. nextLocation picks the destination shown on the card, used by the swipe
 * steps and passed to navigation.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bank.display.NavigationLauncher
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import app.ui.binding.DeliveryMapBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.DeliveryUpdateStatusParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.ui.component.SwipeButton
import io.cyvenor.tada.driver.ui.driving.RideStatusState
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receiving.RideViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The screen of an ongoing delivery ride: the map, the delivery card that slides over it and the
 * swipe button. Every delivery ride update goes to [DeliveryFlowObserver], which hands it to the
 * handler of its phase; a handler opens the form of that step or arms the swipe button with it.
 */
class DeliveryActivity : DeliveryHiltActivity() {
    companion object {
        /** With [clear], this screen becomes the root of a new task. */
        fun createIntent(context: Context, clear: Boolean = false): Intent =
            Intent(context, DeliveryActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK empties the existing task before this screen starts.
                // Without clear, the intent carries no flags and the screen stacks on the current
                // one.
                if (clear) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
    }

    /**
     * navigationLauncher reads preference lazily, on its first use in openNavigation, rather than
     * when the activity is constructed.
     */
    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var priceFormatter: PriceFormatter

    val deliveryViewModel: DeliveryViewModel by viewModels()

    /** The ride itself: its status, route, chat and navigation sheet. */
    val slideViewModel: RideStatusState by viewModels()

    /** The driver's rides from the server (ongoing and next). */
    val ridesViewModel: RideViewModel by viewModels()

    /** The chat request dialog on screen, if any. */
    var currentDialog: Dialog? = null

    /**
     * NONE skips locking, so binding must first be touched on the main thread. onCreate does that
     * through setContentView.
     */
    val binding: DeliveryMapBinding by lazy(LazyThreadSafetyMode.NONE) { DeliveryMapBinding.inflate(layoutInflater) }

    private val navigationLauncher by lazy(LazyThreadSafetyMode.NONE) { NavigationLauncher(this, preference) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After recreation, the fragment manager restores DeliveryMapFragment itself. Replacing it
        // again would throw away the restored fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.deliveryMapFragment, DeliveryMapFragment())
                .commit()
        }
        binding.navigationComposeView.setContent { NavigationDialogContent(this).invoke() }
        setClickListeners()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Rides are refetched on every resume, so changes made while the screen was hidden are
        // picked up.
        ridesViewModel.fetchRides()
    }

    private fun setClickListeners() = with(binding.slideLayout) {
        callButton.setOnClickListener { callDriver() }
        msgBtn.setOnClickListener {
            // The dot is cleared at once, before the chat url arrives. With no current delivery
            // ride or ride id, nothing is fetched.
            setMessageDot(false)
            deliveryViewModel.getCurrentDeliveryRide().value?.rideId?.let { deliveryViewModel.fetchChatUrl(it) }
        }
        gpsButton.setOnClickListener { slideViewModel.setNavigationDialogVisibility(true) }
        // Passes the delivery ride and the ride as they are now; either may be null if it has not
        // loaded yet.
        failedButton.setOnClickListener {
            startActivity(
                DeliveryCancelOrFailActivity.createIntentFail(
                    this@DeliveryActivity,
                    DeliveryCancelOrFailActivity.CancelMode.FAIL,
                    deliveryViewModel.getCurrentDeliveryRide().value,
                    slideViewModel.currentRide.value,
                )
            )
        }
    }

    private fun observeViewModels() {
        // The same empty array goes to every observer, so none of them is given views to enable or
        // disable.
        val views = emptyArray<View>()
        // With this activity as owner, each observer gets updates only while the activity is at
        // least STARTED, and it is removed on destroy.
        deliveryViewModel.getCurrentDeliveryRide().observe(this, DeliveryFlowObserver(false, this, views, this))
        deliveryViewModel.getFetchChatUrlResponse().observe(this, DeliveryRideChatObserver(false, this, views, this))
        deliveryViewModel.getSendBirdMessage().observe(this, SendbirdMessageObserver(false, this, views, this))
        deliveryViewModel.rideStatusResponse.observe(this, RideStatusObserver(true, this, views, this))
        deliveryViewModel.getFetchDeliveryRideTrigger().observe(this, DeliveryRideTriggerObserver(true, this, views, this))
        deliveryViewModel.getDeliveryRideUpdated().observe(this, DeliveryRideUpdateObserver(true, this, views, this))
        deliveryViewModel.getRetryDeliveryListResponse().observe(this, DeliveryListRetryObserver(true, this, views, this))
        deliveryViewModel.getRideCancelResponse().observe(this, ReceivingNavigationObserver(true, this, views, this))

        // Each collector runs in its own coroutine in lifecycleScope, so one that suspends does
        // not hold up the others. All of them are cancelled when the activity is destroyed.
        lifecycleScope.launch { collectRideLifecycle(Lifecycle.State.STARTED, this@DeliveryActivity) }
        lifecycleScope.launch { collectNearbyRideLifecycle(Lifecycle.State.STARTED, this@DeliveryActivity) }
        lifecycleScope.launch { RideStatusLifecycleCollector(this@DeliveryActivity, Lifecycle.State.STARTED, this@DeliveryActivity).collect() }
        lifecycleScope.launch { ChatDialogLifecycleCollector(this@DeliveryActivity, Lifecycle.State.STARTED, this@DeliveryActivity).collect() }
        lifecycleScope.launch {
            // Answers to callDriver arrive here. The number is dialled only when no warning dialog
            // is to be shown; otherwise this collector does nothing.
            slideViewModel.proxyPhoneResponse.collect {
                if (!it.showWarningDialog) callPhone(it.proxyIdentifier)
            }
        }
    }

    fun setMessageDot(visible: Boolean) {
        binding.slideLayout.msgBtn.displayDot = visible
        // invalidate requests a redraw so the new dot state is drawn.
        binding.slideLayout.msgBtn.invalidate()
    }

    /** Shows the delivery card for the current step: where to go and how many parcels. */
    fun updateDeliveryDetailViews(ride: RideModel, deliveryRide: DeliveryRideModel) = with(binding.slideLayout) {
        val location = nextLocation(deliveryRide)
        // The full address comes first, then the location name. With no location, the text is
        // empty.
        destinationAddressText.text = location?.locationFullAddress ?: location?.locationName ?: ""
        destinationParcelsText.text = location?.combineDeliverySize(this@DeliveryActivity) ?: ""
        // Shows selected over total; for example, countSelected 2 and count 5 give 2/5.
        progressInfoParcelsText.text = "${deliveryRide.countSelected}/${deliveryRide.count}"
        // Calling is allowed only once the ride has a non-empty id.
        callButton.isEnabled = ride.id.isNotEmpty()
    }

    fun handleSelectFlowAction(deliveryRide: DeliveryRideModel, selected: Delivery?, ride: RideModel) {
        // In the else branch, a ride with no next location arms nothing, and the swipe button
        // keeps its earlier state.
        when (deliveryRide.deliveryFlowPhase) {
            DeliveryFlowPhase.PICKUP_INUSE -> armSwipe(ride) {
                // One swipe sends two updates: the status of the selected deliveries and the
                // ride's move to PICKUP_ARRIVED.
                deliveryViewModel.preparePickUpDeliveryListAndRide(
                    DeliveryUpdateStatusParam(deliveryRide.rideId, deliveryIdList = deliveryRide.deliverySelected.map { it.id }),
                    UpdateRideParam(ride.id, RideStatus.PICKUP_ARRIVED.value),
                )
            }
            DeliveryFlowPhase.PICKUP_ARRIVED -> openConfirmForm(deliveryRide, ride)
            DeliveryFlowPhase.FINISH -> deliveryViewModel.finishDeliveryRide(ride)
            else -> nextLocation(deliveryRide)?.let { location ->
                armSwipe(ride) { deliveryViewModel.performSelectOnPickUpPhase(ride, deliveryRide, location) }
            }
        }
    }

    fun handleDropoffFlowAction(deliveryRide: DeliveryRideModel, selected: Delivery?, ride: RideModel) {
        // Phases other than DROPOFF_ARRIVED and FINISH do nothing here, so the swipe button is
        // left as it was.
        when (deliveryRide.deliveryFlowPhase) {
            DeliveryFlowPhase.DROPOFF_ARRIVED -> openConfirmForm(deliveryRide, ride)
            DeliveryFlowPhase.FINISH -> deliveryViewModel.finishDeliveryRide(ride)
            else -> Unit
        }
    }

    fun handleReturnFlowAction(deliveryRide: DeliveryRideModel, selected: Delivery?, ride: RideModel) {
        when (deliveryRide.deliveryFlowPhase) {
            DeliveryFlowPhase.RETURN_ARRIVED -> openConfirmForm(deliveryRide, ride)
            DeliveryFlowPhase.FINISH -> deliveryViewModel.finishDeliveryRide(ride)
            else -> nextLocation(deliveryRide)?.let { location ->
                armSwipe(ride) { deliveryViewModel.performSelectOnReturnPhase(ride, deliveryRide, location) }
            }
        }
    }

    fun handleTransferFlowAction(deliveryRide: DeliveryRideModel, selected: Delivery?, ride: RideModel) {
        when (deliveryRide.deliveryFlowPhase) {
            // Every phase except FINISH arms the swipe button with the same next-step call.
            DeliveryFlowPhase.FINISH -> deliveryViewModel.finishDeliveryRide(ride)
            else -> armSwipe(ride) { deliveryViewModel.nextStepForTransferRide(ride, deliveryRide) }
        }
    }

    private fun openConfirmForm(deliveryRide: DeliveryRideModel, ride: RideModel) {
        startActivity(DeliveryConfirmFormActivity.createIntent(this, deliveryRide, ride, false))
    }

    /** The location the driver heads to next: the selected one, else the first on the ride. */
    private fun nextLocation(deliveryRide: DeliveryRideModel): DeliveryLocationResponse? =
        deliveryRide.deliveryLocationSelected?.firstOrNull() ?: deliveryRide.deliveryLocations?.firstOrNull()

    private fun armSwipe(ride: RideModel, step: () -> Unit) {
        // The step is handed to the swipe button together with the ride; it is not run here.
        binding.swipeBtn.setStatus(SwipeButton.SwipeStatus.Enabled(true), ride, step)
    }

    /** Asks for the rider's (proxy) number; the answer is dialled in [observeViewModels]. */
    fun callDriver() {
        // The current ride may still be null here; it is passed on as it is.
        slideViewModel.getRiderPhone(slideViewModel.currentRide.value)
    }

    fun openNavigation(navigationType: NavigationType) {
        val deliveryRide = deliveryViewModel.getCurrentDeliveryRide().value
        // With no delivery ride or no next location, navigation still opens, with a null
        // destination.
        val location = deliveryRide?.let { nextLocation(it)?.location }
        navigationLauncher.openNavigation(navigationType, DeliveryActivity::class.java, location)
    }

    /** With no ongoing ride left, the driver goes back to receiving rides. */
    fun openReceivingIfIdle() {
        if (slideViewModel.currentRide.value == null) {
            startActivity(ReceivingActivity.createIntent(this, true))
            // finish comes after the start, so this screen does not stay behind the receiving
            // screen.
            finish()
        }
    }
}
