package io.cyvenor.tada.driver.ui.receivingdialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource
import app.ui.binding.OrderCardBinding2
import app.ui.getMobileServiceId
import app.ui.toRideModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.type.DeliveryOrderCard
import io.cyvenor.tada.driver.model.type.RideOrderCard
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity
import javax.inject.Inject
import delivery.jobcard.DeliveryFullAddressJobCardFragment
import delivery.jobcard.DeliveryJobCardFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.telemetry.DriverEventLogger
import app.bank.display.PreferenceStore
import app.bank.display.SoundPlayer
import app.bank.display.applyScreenOn
import app.bank.display.showToast

class ReceivingDialogActivity : ReceivingDialogActivityBase(), RideDecisionListener {

    companion object {
        const val TAG = "_ReceivingDialog"
        private const val KEY_FROM_WHERE = "$TAG/KEY_FROM_WHERE"
        private const val KEY_RIDE_ID = "$TAG/KEY_RIDE_ID"
        private const val TAG_ORDER_CARD = "TAG_ORDER_CARD"
        fun createIntent(context: Context, from: DriverState, rideId: String? = null): Intent {
            val intent = Intent(context, ReceivingDialogActivity::class.java).apply {
                putExtra(KEY_FROM_WHERE, from)
                putExtra(KEY_RIDE_ID, rideId)
                // This assignment replaces any flags set earlier, so flags added below must be
                // OR'd in after it.
                flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            }
            // NEW_TASK is added on every version except API 26 and 27, where the intent carries
            // only EXCLUDE_FROM_RECENTS and REORDER_TO_FRONT.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If an instance is already in the task, it is brought forward instead of stacking a
            // second dialog.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OrderCardBinding2.inflate(layoutInflater)
    }

    @Inject
    lateinit var logger: DriverEventLogger

    @Inject
    lateinit var preference: PreferenceStore
    private val viewModel by viewModels<ReceivingDialogViewModel>()
    private val rideFragmentManager by lazy { supportFragmentManager }
    /**
     * A missing or non-DriverState extra falls back to OTHER, which navigates the same as
     * BACK_GROUND.
     */
    private val fromWhere: DriverState by lazy {
        intent.getSerializableExtra(KEY_FROM_WHERE) as? DriverState
            ?: DriverState.OTHER
    }
    private val rideId: String? by lazy { intent.getStringExtra(KEY_RIDE_ID) }
    private val mediaPlayerController by lazy { SoundPlayer(context) }
    private var rideType: RideType? = null
    override fun onAccepted(id: String) {
        viewModel.acceptRide(id, getMobileServiceId())
    }

    override fun onBackPressed() {
        // Back never just closes the dialog: with no card it is ignored, otherwise it rejects the
        // shown ride.
        val jobCard = viewModel.nextJobCard.value ?: return
        onSkipped(jobCard.ridePing.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        applyScreenOn()
        viewModel.initNearbyRides(rideId)
        viewModel.observePushMessage()
        viewModel.clearNewRideReceivedList()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayerController.releaseMediaPlayer()
    }

    /**
     * Sound plays only while the activity is in the foreground, and the player is released in
     * onDestroy.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayerController.stopMediaPlayer()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayerController.startMediaPlayer()
    }

    override fun onSkipped(id: String) {
        viewModel.rejectRide(id)
    }

    private fun showDeliveryCard(orderCardModel: DeliveryOrderCard) {
        val rideModel = orderCardModel.ridePing
        val deliveryRideModel = orderCardModel.deliveryRideModel
        val idList = orderCardModel.idList

        val jobType = rideModel.toRideModel()
        val regionConfig =
            RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.SINGAPORE
        val currentVisibleFragment =
            (rideFragmentManager.findFragmentByTag(TAG_ORDER_CARD)
                    as? VisibleJobCardListener)
        // Direct deliveries in Singapore show the full-address card
        val orderCardFragmentClass: Class<out Fragment> = if (regionConfig == RegionConfiguration.SINGAPORE &&
            deliveryRideModel.isDirect
        ) {
            DeliveryFullAddressJobCardFragment::class.java
        } else {
            DeliveryJobCardFragment::class.java
        }

        // When the needed card fragment class is already shown, it is kept with its original
        // arguments and the new card's data is not applied.
        if (currentVisibleFragment != null && currentVisibleFragment.javaClass == orderCardFragmentClass) {
            return
        }

        when (orderCardFragmentClass) {
            DeliveryFullAddressJobCardFragment::class.java -> {
                showOrderCardFragment(
                    DeliveryFullAddressJobCardFragment.newInstance(
                        jobType,
                        deliveryRideModel,
                        idList
                    )
                )
            }
            DeliveryJobCardFragment::class.java -> {
                showOrderCardFragment(
                    DeliveryJobCardFragment.newInstance(
                        jobType,
                        deliveryRideModel,
                        idList
                    )
                )
            }
        }
    }

    private fun showRideCard(rideOrderCardModel: RideOrderCard) {
        val currentFragment = rideFragmentManager.findFragmentByTag(TAG_ORDER_CARD)
        // Same rule as delivery cards: an existing OrderCardFragment is not replaced by a newer
        // ride card.
        if (currentFragment == null || currentFragment.javaClass != OrderCardFragment::class.java) {
            showOrderCardFragment(
                OrderCardFragment.newInstance(
                    rideOrderCardModel.ridePing,
                    rideOrderCardModel.idList
                )
            )
        }
    }

    private fun initSound() {
        val sound = viewModel.getSound(packageName)
        if (sound != null) {
            val soundToPlay =
                sound.takeIf { viewModel.getDriverType().requireRepeatSound }
            if (soundToPlay != null) mediaPlayerController.initMediaPlayer(soundToPlay)
        }
    }

    private fun acceptAndNavigate(acceptedRide: RideModel?, acceptedDeliveryRide: DeliveryRideModel?) {
        when (fromWhere) {
            DriverState.BACK_GROUND, DriverState.OTHER -> {
                // Direct deliveries go straight to the delivery screen. Other deliveries show a
                // dialog whose dismiss keeps this activity open; only the negative button leaves.
                if (rideType == RideType.DELIVERY && acceptedDeliveryRide != null && acceptedDeliveryRide.isDirect) {
                    openDeliveryScreen()
                    finish()
                } else if (rideType == RideType.DELIVERY) {
                    MessageDialog2(
                        this,
                        getString(R.string.deliveries_message_2),
                        if (acceptedDeliveryRide?.deliveryPhase == DeliveryPhase.PICKUP) null else getString(
                            R.string.deliveries_message_1
                        ),
                        negativeListener = {
                            leaveToDelivery()
                        },
                        positiveButtonText = getString(R.string.delivery_view_delivery),
                        positiveListener = {
                            // Do nothing
                        },
                    ).show()
                } else {
                    val isEtaAvailable = isEtaAvailable(acceptedRide)
                    if (isEtaAvailable) {
                        startActivity(EtaActivity.createIntent(this, acceptedRide))
                        finish()
                    } else {
                        openDrivingScreen()
                    }
                }
            }
            // While paying, acceptance does not navigate; the dialog closes with a toast.
            DriverState.PAYING -> {
                showToast(R.string.driver_already_doing_job)
                finish()
            }
            DriverState.DRIVING -> {
                finish()
            }
        }
    }

    private fun leaveToDelivery() {
        openDeliveryScreen()
        finish()
    }

    private fun openDrivingScreen() {
        startActivity(DrivingActivity.createIntent(this))
        finish()
    }

    private fun isEtaAvailable(ride: RideModel?): Boolean {
        // An unknown region code disables ETA here, unlike showDeliveryCard, which falls back to
        // SINGAPORE.
        val region = RegionConfiguration.fromCode(preference.region) ?: return false
        return region.etaAvailable && ride != null && !ride.isNextOrder
    }

    private fun acceptRideResponse(response: NearbyRideRequestsResponse) {
        if (rideType == RideType.DELIVERY) {
            // The delivery path ignores the response and fetches the delivery ride instead;
            // navigation resumes in the fetchCurrentDeliveryRide observer.
            viewModel.nextJobCard.value?.ridePing?.id?.let {
                viewModel.getDeliveryRide(it)
            }
        } else {
            // A queued next ride takes priority over the ongoing one and is marked isNextOrder,
            // which makes isEtaAvailable return false and routes to the driving screen. With
            // neither present, nothing happens.
            val ride = response.next?.apply { isNextOrder = true } ?: response.ongoing ?: return
            acceptAndNavigate(ride, null)
        }
    }

    private fun openDeliveryScreen() {
        startActivity(DeliveryActivity.createIntent(this, true))
    }

    private fun showOrderCardFragment(fragment: Fragment) {
        // The fixed tag lets showDeliveryCard and showRideCard find the card currently shown.
        rideFragmentManager.beginTransaction().replace(R.id.container, fragment, TAG_ORDER_CARD)
            .commit()
    }

    private fun showLoadingProgress(integer: Int) {
        showProgress(integer)
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this, ::showLoadingProgress)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection restarts whenever the activity returns to STARTED, and collectLatest
                // drops a card still being handled when a newer one arrives.
                viewModel.nextJobCard.collectLatest {
                    // rideType must be set before any accept response arrives, because
                    // acceptRideResponse branches on it. A null card clears it and shows nothing.
                    rideType = it?.ridePing?.rideType
                    initSound()
                    when (it) {
                        is DeliveryOrderCard -> showDeliveryCard(it)
                        is RideOrderCard -> showRideCard(it)
                        else -> {}
                    }
                }
            }
        }
        viewModel.onRidePingListIsEmpty.observe(this) {
            // The event is consumed once, so a configuration change does not finish the activity
            // again.
            it.getContentIfNotHandled() ?: return@observe
            viewModel.clearNewRideReceivedList()
            finish()
            // Launched from the background, the task is also sent back so the previous app returns
            // to the front.
            if (fromWhere == DriverState.BACK_GROUND) moveTaskToBack(true)
        }

        viewModel.acceptRideResponse.observe(this, ::acceptRideResponse)
        viewModel.alertMessage.observe(this) {
            val message = it.getContentIfNotHandled() ?: return@observe
            showToast(message)
        }

        viewModel.fetchCurrentDeliveryRide.observe(this) {
            if (it is Resource.ResourceSuccess) {
                acceptAndNavigate(null, it.dataModel)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Confirming the denial dialog rejects the ride it refers to.
                viewModel.showDeniedAcceptDialog.collect {
                    MessageDialog(
                        context,
                        it.titleText,
                        it.descText,
                        positiveListener = {
                            viewModel.rejectRide(it.rideId)
                        },
                        positiveButtonText = getString(it.positiveButtonTextRes),
                        onlyOK = it.onlyOk
                    ).show()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.fakeLocationDetected.collectLatest { showToast(getString(R.string.os10_system_skipped_job)) }
            }
        }
    }
}
