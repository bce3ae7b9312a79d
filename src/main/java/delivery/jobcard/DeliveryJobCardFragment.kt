/*
 * Shows an incoming delivery job offer in a sliding-up panel above a child map fragment, and lets
 * the driver accept it, skip it or open its details. The first ride comes from the arguments
 * packed by newInstance. Later offers arrive through the activity-scoped ReceivingDialogViewModel
 * flow. Each new ride is stored in the fragment's RideSlideViewModel, bound into the header views
 * and passed to the map. Panel height and visibility go into the view model and come back through
 * slideLayoutInfo to the map, and the driver's decisions go to the host activity's
 * RideDecisionListener captured in onAttach.
 */
package delivery.jobcard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.toArrayList
import app.ui.toDistanceString
import app.ui.toRideModel
import app.ui.viewBinding
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.databinding.FragmentDeliveryJobCardBinding
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.DeliveryOrderCard
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailActivity
import io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapFragment
import io.cyvenor.tada.driver.ui.receivingdialog.RideDecisionListener
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects priceFormatter and tadaPreference before they are used.
 */
@AndroidEntryPoint
class DeliveryJobCardFragment : BaseJobCardFragment(R.layout.fragment_delivery_job_card) {

    private val bindingDelegate by viewBinding(FragmentDeliveryJobCardBinding::bind)
    /**
     * Scoped to this fragment, so the stored ride and panel state belong to this job card only.
     */
    private val jobCardViewModelHolder by viewModels<RideSlideViewModel>()
    /**
     * Scoped to the activity, so nextJobCard is the same flow the receiving dialog feeds.
     */
    private val receivingViewModelHolder by activityViewModels<ReceivingDialogViewModel>()
    /**
     * Set in onAttach only when the host implements the interface; while it is null, accept and
     * skip do nothing.
     */
    private var rideDecisionListener: RideDecisionListener? = null
    /**
     * Stays null if the child map fragment is missing or of another type, and every map callback
     * is then skipped.
     */
    private var mapFragment: RideSlideListener? = null

    @Inject lateinit var priceFormatter: PriceFormatter
    @Inject lateinit var tadaPreference: PreferenceStore

    /**
     * Unchecked cast: it throws if the fragment is detached or the host is not a BaseActivity.
     */
    private fun requireBaseActivity(): BaseActivity = activity as BaseActivity

    private val binding get() = bindingDelegate

    private fun initViews() {
        // The panel stays hidden behind the activity progress until a ride is rendered.
        renderLoading(true)
    }
    
    private val headerView get() = binding.slideLayout.headerView

    private val slideLayout get() = binding.slideLayout
    private val receivingViewModel: ReceivingDialogViewModel get() = receivingViewModelHolder
    private val jobCardViewModel: RideSlideViewModel get() = jobCardViewModelHolder

    @SuppressLint("CheckResult")
    private fun setupListeners() = with(binding) {

        // Reports only transitions that flip slideVisible, so settling into the same state twice
        // does not resend the height.
        slidingUpPanelLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED &&
                    !jobCardViewModel.slideVisible) {
                    jobCardViewModel.updateSlideLayoutInfo(
                        isShow = true,
                        height = slideLayout.root.height,
                        onlyChangePadding = false
                    )
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED &&
                    jobCardViewModel.slideVisible) {
                    jobCardViewModel.updateSlideLayoutInfo(
                        isShow = false,
                        height = slideLayout.root.height,
                        onlyChangePadding = false
                    )
                }
            }
        })

        // One-shot listener that removes itself, so the first measured panel height reaches the
        // map once as a padding-only update; returning true lets this frame draw.
        slidingUpPanelLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    slidingUpPanelLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    jobCardViewModel.updateSlideLayoutInfo(
                        isShow = true,
                        height = slideLayout.root.height,
                        onlyChangePadding = true
                    )
                    return true
                }
            }
        )

        myLocationButton.setOnSafeClickListener {
            // Re-sends the current visibility and height as a padding-only update so the map can
            // re-apply its padding.
            onMyLocationClick(this, it)
        }
        slideLayout.deliveryRideDetailLayout.setOnSafeClickListener {
            onDeliveryDetailClick(it)
        }
        skipButton.setOnSafeClickListener {
            onSkipClick(it)
        }
        acceptButton.setOnSafeClickListener {
            onAcceptClick(it)
        }
    }

    private fun onMyLocationClick(binding: FragmentDeliveryJobCardBinding, view: View) {
        jobCardViewModel.updateSlideLayoutInfo(
            isShow = jobCardViewModel.slideVisible,
            height = binding.slideLayout.root.height,
            onlyChangePadding = true
        )
    }

    private fun onDeliveryDetailClick(view: View) {
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(
            DeliveryDetailActivity.createIntentJobCard(
                requireBaseActivity(),
                jobCardViewModel.delivery,
                from = DeliveryDetailActivity.FromWhere.JOBCARD
            ),
            100
        )
    }

    private fun onSkipClick(view: View) {
        // Uses the id of the ride currently held by the view model, not the one on screen when the
        // click started.
        rideDecisionListener?.onSkipped(jobCardViewModel.ride.id)
    }

    private fun onAcceptClick(view: View) {
        rideDecisionListener?.onAccepted(jobCardViewModel.ride.id)
    }

    private fun renderLoading(rendering: Boolean) {
        // GONE while loading so a half-bound card is never shown.
        binding.slidingUpPanelLayout.visibility = if (rendering) View.GONE else View.VISIBLE
        requireBaseActivity().run {
            if (rendering) showProgress() else hideProgress()
        }
    }

    private fun observeViewModel() {
        binding

        // Bound to the view lifecycle; the third element picks between a height change (false) and
        // a padding-only change (true).
        jobCardViewModel.slideLayoutInfo.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (!it.third) {
                    mapFragment?.onSlideHeightChanged(it.first, it.second)
                } else {
                    mapFragment?.onPaddingChanged(it.first, it.second)
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED; collectLatest cancels the handling of a card when a
            // newer one arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                receivingViewModel.nextJobCard.collectLatest { deliveryOrderCard ->
                    if (deliveryOrderCard !is DeliveryOrderCard) return@collectLatest
                    val previousRide = jobCardViewModel.ride
                    val newRide = deliveryOrderCard.ridePing.toRideModel()
                    // Runs before the duplicate check, so a changed id list updates the button
                    // label even for the same ride.
                    updateSkipButton(deliveryOrderCard.idList)

                    // The same ride arriving again is not re-rendered or re-sent to the map.
                    if (previousRide.id == newRide.id) return@collectLatest

                    jobCardViewModel.setRide(newRide, deliveryOrderCard.deliveryRideModel)
                    renderDelivery(deliveryOrderCard.deliveryRideModel)
                    mapFragment?.onRideUpdated(newRide, deliveryOrderCard.deliveryRideModel)
                }
            }
        }
    }

    private fun renderDelivery(delivery: DeliveryRideModel) {
        mapFragment?.onRender()

        binding.slidingUpPanelLayout.setTouchEnabled(true)

        // Direct deliveries get a fixed red header whatever their phase.
        if (delivery.isDirect) {
            headerView.deliveryTitleText.setBackgroundColor(
                ContextCompat.getColor(requireBaseActivity(), shared.R.color.red300)
            )
            headerView.deliveryTitleText.text = getString(shared.R.string.delivery_direct).uppercase(
                Locale.getDefault()
            )
            slideLayout.deliveryDetailTitleText.text =
                getString(shared.R.string.delivery_ride_detail)
            bindDeliveryDetails(delivery, isDistanceViewVisible = true)
        } else {
            // The phase picks the header color, header title and detail title; any unlisted phase
            // gives null, which leaves the header and details as they were.
            when (delivery.deliveryPhase) {
                DeliveryPhase.RETURN -> Triple(
                    shared.R.color.yellow100,
                    getString(shared.R.string.return_to_driver).uppercase(Locale.getDefault()),
                    getString(shared.R.string.delivery_ride_detail)
                )
                DeliveryPhase.DROPOFF -> Triple(
                    shared.R.color.red100,
                    getString(shared.R.string.delivery).uppercase(Locale.getDefault()),
                    getString(shared.R.string.delivery_ride_detail)
                )
                DeliveryPhase.TRANSFER -> Triple(
                    shared.R.color.yellow200,
                    getString(shared.R.string.transfer_to_driver).uppercase(Locale.getDefault()),
                    getString(shared.R.string.delivery_ride_detail)
                )
                DeliveryPhase.PICKUP -> Triple(
                    shared.R.color.mold_pink_100,
                    getString(shared.R.string.pickup).uppercase(Locale.getDefault()),
                    getString(shared.R.string.delivery_pickup_detail)
                )
                else -> null
            }?.let { (color, title, detailTitle) ->
                context?.let {
                    headerView.deliveryTitleText.setBackgroundColor(ContextCompat.getColor(it, color))
                    headerView.deliveryTitleText.text = title
                    slideLayout.deliveryDetailTitleText.text = detailTitle
                    bindDeliveryDetails(delivery, isDistanceViewVisible = true)
                }
            }
        }

        // The panel is shown even when no phase branch matched.
        renderLoading(false)
    }

    private fun bindDeliveryDetails(deliveryRide: DeliveryRideModel, isDistanceViewVisible: Boolean) = with(headerView) {
        // With delivery locations on, the job count is the number of locations, falling back to
        // count when the list is null; for example 3 locations and count 5 give "3".
        deliveryJobText.text = if (deliveryRide.useDeliveryLocation) {
            (deliveryRide.deliveryLocations?.size ?: deliveryRide.count).toString()
        } else {
            deliveryRide.count.toString()
        }

        // Appends "+" for castable deliveries, so a count of 4 shows "4+".
        deliveryParcelsText.text =
            "${deliveryRide.count}${if (deliveryRide.isCastableMold()) "+" else ""}"

        // Formatting falls back to KHR when the currency is null, while the currency label below
        // is then set to null.
        deliveryTotalFareText.text = priceFormatter.applyCurrencyFormat(
            deliveryRide.rideDetail.estimatedPrice,
            deliveryRide.rideDetail.currency ?: Currency.KHR
        )
        deliveryTotalFareCurrencyText.text = deliveryRide.rideDetail.currency?.code

        if (isDistanceViewVisible) {
            distanceTextGroup.visibility = View.VISIBLE

            // Meters are turned into kilometers before formatting, so 2500 becomes 2.5.
            deliveryTotalDistanceText.text =
                deliveryRide.rideDetail.estimatedDistanceMeter.div(1000.0).toDistanceString()
        } else {
            distanceTextGroup.visibility = View.GONE
        }

        // Duration is hidden in every case.
        durationTextGroup.visibility = View.GONE

        renderLoading(false)
    }

    private fun updateSkipButton(idList: List<String>) {
        // Fewer than two ids show "skip"; two or more show "done". For example, 1 id shows skip
        // and 3 ids show done.
        val skipStringId = if (idList.size < 2) shared.R.string.skip else shared.R.string.done
        binding.skipButton.text = getString(skipStringId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the detail screen started with code 100: OK accepts and CANCELED skips the
        // ride held at return time; any other result code is ignored.
        if (requestCode == 100) {
            val rideId = jobCardViewModel.ride.id
            when (resultCode) {
                Activity.RESULT_OK -> rideDecisionListener?.onAccepted(rideId)
                Activity.RESULT_CANCELED -> rideDecisionListener?.onSkipped(rideId)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The error is logged rather than thrown, so the fragment still attaches with no listener.
        if (context is RideDecisionListener) this.rideDecisionListener = context
        else logException(Exception("$context must implement OnOrderCardListener"))
    }

    override fun onDetach() {
        // Cleared so no decision reaches a host the fragment has left.
        rideDecisionListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        // A failed map lookup is logged and the card keeps working without the map; the label
        // layout lets the map fragment place its marker labels.
        try {
            val fragment =
                childFragmentManager.findFragmentById(R.id.mapFragment) as? DeliveryJobCardMapFragment
            mapFragment = fragment
            fragment?.labelLayout = binding.markerLabelLayout
        } catch (e: Exception) {
            logException(e)
        }
        // Observers are registered before the arguments are read, so the initial ride renders
        // after the flow is being watched.
        observeViewModel()

        val deliveryRide = arguments?.getParcelable<DeliveryRideModel>("EXTRA_START_DELIVERY_RIDE")
        val ride = arguments?.getParcelable<RideModel>("EXTRA_START_RIDE")
        val rideIdList = arguments?.getStringArrayList("EXTRA_RIDE_PING_ID_LIST")?.toList()
        // The initial ride renders only when all three extras are present; otherwise the panel
        // stays hidden until the flow delivers a card.
        if (deliveryRide != null && ride != null && rideIdList != null) {
            jobCardViewModel.setRide(ride, deliveryRide)
            updateSkipButton(rideIdList)
            renderDelivery(deliveryRide)
            mapFragment?.onRideUpdated(ride, deliveryRide)
        }
    }

    companion object {

        /**
         * Packs the keys that onViewCreated reads; the id list becomes an ArrayList so it can be
         * read back with getStringArrayList.
         */
        fun newInstance(
            ride: RideModel,
            deliveryRide: DeliveryRideModel,
            idList: List<String>
        ): DeliveryJobCardFragment {
            return DeliveryJobCardFragment().apply {
                arguments = bundleOf(
                    "EXTRA_START_RIDE" to ride,
                    "EXTRA_START_DELIVERY_RIDE" to deliveryRide,
                    "EXTRA_RIDE_PING_ID_LIST" to idList.toArrayList()
                )
            }
        }
    }
}
