/*
 * Shows a delivery job card offered to the driver and reports the driver's skip or accept choice
 * to the hosting activity. The card is filled from a delivery ride model: a coloured header
 * always, and a stop list only for direct deliveries. The first card comes from fragment arguments
 * built by newInstance and is bound in onViewCreated. Later cards come from the activity-scoped
 * receiving view model's nextJobCard flow while the view is at least started. Both paths store the
 * ride in the fragment's own view model, whose ride id the click handlers send. The root view
 * stays hidden, with the activity's progress shown, until a card is bound.
 */
package delivery.jobcard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.core.common.AutoDisposable
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DeliveryRideInfoBinding
import app.ui.binding.JobCardBinding
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.DeliveryOrderCard
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogViewModel
import io.cyvenor.tada.driver.ui.receivingdialog.RideDecisionListener
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.models.Currency
import app.bank.display.PreferenceStore
import app.ui.hide
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toArrayList
import app.ui.toDeliveryLocation
import app.ui.toDistanceString
import app.ui.toRideModel
import app.ui.viewBinding

@AndroidEntryPoint
class DeliveryFullAddressJobCardFragment : BaseFullAddressJobCardFragment(R.layout.job_card) {

    /**
     * Fragment-scoped holder of the current ride; its id is what the click handlers report and
     * what incoming cards are compared against to drop repeats.
     */
    private val jobCardViewModel by viewModels<RideHolder>()
    /**
     * Scoped to the activity, so the activity and this fragment share the same instance and its
     * card flow.
     */
    private val receivingViewModel by activityViewModels<ReceivingDialogViewModel>()
    private val binding by viewBinding(JobCardBinding::bind)
    private val lifecycleBinder = AutoDisposable()

    private val headerView: DeliveryRideInfoBinding get() = binding.headerView

    /**
     * Set in onAttach only when the context implements RideDecisionListener; otherwise it stays
     * null and both buttons do nothing.
     */
    private var listener: RideDecisionListener? = null

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var preference: PreferenceStore

    private fun initViews() {
        // Keeps the card hidden until bindDelivery has filled it.
        setLoading(true)
    }

    private fun bindClickListeners() {
        // Skip the ride
        binding.skipButton.setOnSafeClickListener(::onSkipClicked)
        // Accept the ride
        binding.acceptButton.setOnSafeClickListener(::onAcceptClicked)
    }

    /**
     * The id is read at click time, so once a newer card has replaced the ride, the newer id is
     * the one reported.
     */
    private fun onSkipClicked(view: View) {
        listener?.onSkipped(jobCardViewModel.ride.id)
    }

    private fun onAcceptClicked(view: View) {
        listener?.onAccepted(jobCardViewModel.ride.id)
    }

    /**
     * True hides the root view and shows progress; false does the reverse. A host that is not a
     * BaseActivity only gets the visibility change.
     */
    private fun setLoading(rendering: Boolean) {
        val root = binding.root
        root.visibility = if (rendering) View.GONE else View.VISIBLE
        (activity as? BaseActivity)?.run {
            if (rendering) showProgress() else hideProgress()
        }
    }

    private fun observeViewModel() {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it is started again. collectLatest cancels handling of a card if a newer one arrives
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                receivingViewModel.nextJobCard.collectLatest {
                    // Card types other than DeliveryOrderCard are ignored.
                    if(it is DeliveryOrderCard) {
                        val oldRide = jobCardViewModel.ride
                        val newRide  = it.ridePing.toRideModel()

                        // Runs before the duplicate check, so a repeat card for the same ride
                        // still refreshes the label when its id list changes.
                        updateSkipButton(it.idList)

                        // Same ride id means nothing is rebound; for example, if the same id
                        // arrives with the list grown from one id to two, only the label switches
                        // to skip.
                        if (oldRide.id == newRide.id) return@collectLatest

                        // With hiringProgram set, a new ride finishes the hosting activity; the
                        // binding below still runs in this call.
                        if(preference.hiringProgram) activity?.finish()

                        jobCardViewModel.setRide(newRide, it.deliveryRideModel)
                        bindDelivery(it.deliveryRideModel)
                    }
                }
            }
        }
    }

    /**
     * A direct delivery ignores its phase and gets the direct colour, the distance and the stop
     * list. Otherwise the phase picks the colour and tag, and only TRANSFER hides the distance. A
     * phase with no branch leaves the header as it was but still ends loading.
     */
    private fun bindDelivery(delivery: DeliveryRideModel) {
        when {
            delivery.isDirect -> {
                headerView.deliveryTitleText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.DeliveryDirect))
                headerView.deliveryTitleText.text = getString(R.string.delivery_type_direct).uppercase(Locale.getDefault())
                bindRideSummary(delivery, true)
                bindDeliveryList(delivery)
            }
            else -> {
                when(delivery.deliveryPhase) {
                    DeliveryPhase.PICKUP -> {
                        headerView.deliveryTitleText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.DeliveryPickup))
                        headerView.deliveryTitleText.text = getString(R.string.delivery_tag_pickup).uppercase(Locale.getDefault())
                        bindRideSummary(delivery, true)
                    }
                    DeliveryPhase.DROPOFF -> {
                        headerView.deliveryTitleText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.DeliveryDropoff))
                        headerView.deliveryTitleText.text = getString(R.string.delivery_tag_dropoff).uppercase(Locale.getDefault())
                        bindRideSummary(delivery, true)
                    }
                    DeliveryPhase.RETURN -> {
                        headerView.deliveryTitleText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.DeliveryReturn))
                        headerView.deliveryTitleText.text = getString(R.string.delivery_tag_return).uppercase(Locale.getDefault())
                        bindRideSummary(delivery, true)
                    }
                    DeliveryPhase.TRANSFER -> {
                        headerView.deliveryTitleText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.DeliveryTransfer))
                        headerView.deliveryTitleText.text = getString(R.string.delivery_tag_transfer).uppercase(Locale.getDefault())
                        bindRideSummary(delivery, false)
                    }
                    else -> {}
                }
            }
        }
        setLoading(false)
    }

    /**
     * Only reached for direct deliveries. Null locations are dropped from the stops, and a null
     * deliveryLocations list gives no stops. End points come from each delivery's locationTo, with
     * nulls skipped.
     */
    private fun bindDeliveryList(deliveryRide: DeliveryRideModel) {
        binding.paymentMethodIcon.paymentType =
            PaymentMethods.fromValue(
                deliveryRide.paymentMethodOnSenderPickup
            )
        val stopLocations = deliveryRide.deliveryLocations?.mapNotNull { it.location }?.map { it.toDeliveryLocation() } ?: listOf()
        val endLocations = deliveryRide.deliveries.mapNotNull { it.locationTo }

        binding.deliveryAddressList.adapter =  LocationAdapter(requireContext(), stopLocations, endLocations)
        setLoading(false)
    }
    
    private fun bindRideSummary(
        deliveryRide: DeliveryRideModel,
        isDistanceViewVisible: Boolean,
    ) {
        // With useDeliveryLocation, the job count is the number of delivery locations, falling
        // back to count if that list is null; for example, 3 locations and count 5 show "3".
        headerView.deliveryJobText.text = if(deliveryRide.useDeliveryLocation) {
            deliveryRide.deliveryLocations?.size?.toString() ?: deliveryRide.count.toString()
        } else deliveryRide.count.toString()
        // A "+" is added when isCastableMold() is true; for example, count 2 shows "2+".
        headerView.deliveryParcelsText.text = "${deliveryRide.count}${if (deliveryRide.isCastableMold()) "+" else ""}"
        // Apply currency format
        headerView.deliveryTotalFareText.text =
            priceFormatter.applyCurrencyFormat(
                deliveryRide.rideDetail.estimatedPrice,
                deliveryRide.rideDetail.currency ?: Currency.KHR
            )
        // Apply currency code
        headerView.deliveryTotalFareCurrencyText.text = deliveryRide.rideDetail.currency?.code
        // Duration
        headerView.durationTextGroup.hide()

        when {
            isDistanceViewVisible -> {
                headerView.distanceTextGroup.show()
                // Meters become kilometres before formatting; for example, 2500 becomes 2.5.
                headerView.deliveryTotalDistanceText.text = (deliveryRide.rideDetail.estimatedDistanceMeter / 1000.0).toDistanceString()
            }
            else -> headerView.distanceTextGroup.hide()
        }
        setLoading(false)
    }

    private fun updateSkipButton(list: List<String>) {
        // Fewer than two ping ids, including none, gives the reject label; two or more give the
        // skip label.
        binding.skipButton.text = getString(if(list.size < 2) R.string.job_card_reject_ride else R.string.job_card_skip_ride)
    }

    companion object {

        /**
         * The bundle keys must match those read in onViewCreated. The id list is converted to an
         * ArrayList so the bundle can carry it as a string list.
         */
        fun newInstance(
            ride: RideModel,
            deliveryRide: DeliveryRideModel,
            idList: List<String>,
        ) = DeliveryFullAddressJobCardFragment()
            .apply {
                arguments = bundleOf(
                    "EXTRA_START_RIDE" to ride,
                    "EXTRA_START_DELIVERY_RIDE" to deliveryRide,
                    "EXTRA_RIDE_PING_ID_LIST" to idList.toArrayList()
                )
            }
    }

    override fun onAttach(context: Context) {
        // Bound to the fragment's own lifecycle, not the view's, before super.onAttach runs.
        lifecycleBinder.bindTo(lifecycle)

        super.onAttach(context)
        // Check if parent activity implements listener
        if (context is RideDecisionListener) {
            listener = context
        } else {
            // A missing listener is only logged, not thrown, so the card still shows but its
            // buttons report nothing.
            logException(RuntimeException("Parent activity must implement OnOrderCardListener"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        bindClickListeners()
        // Collection only begins once the view reaches STARTED, after the argument ride below has
        // been stored, so the duplicate check compares against it.
        observeViewModel()

        // A missing ride throws. A missing delivery model or id list returns quietly, leaving the
        // card hidden and the progress shown.
        val ride = arguments?.getParcelable<RideModel>("EXTRA_START_RIDE")
            ?: throw IllegalStateException("No delivery Ride")
        val deliveryRideModel = arguments?.getParcelable<DeliveryRideModel>("EXTRA_START_DELIVERY_RIDE") ?: return
        val pingIds = arguments?.getStringArrayList("EXTRA_RIDE_PING_ID_LIST")?.toList() ?: return

        // Stored before binding so the click handlers and the duplicate check see this ride.
        jobCardViewModel.setRide(ride, deliveryRideModel)
        updateSkipButton(pingIds)
        bindDelivery(deliveryRideModel)
    }
}
