/*
 * Shows a non-cancelable dialog card for an incoming ride, built from a ride and a ride category
 * passed as fragment arguments. When the view is created it sets the title from the dispatch type,
 * wires the accept button and subscribes to the view model. It starts ride-status observation and
 * content display only when both arguments are present. The view model's results (accept response,
 * ride status, cancel response, remaining seconds and error messages) become listener callbacks,
 * toasts or timer text, and each callback is skipped while no listener is set.
 */
package io.cyvenor.tada.driver.ui.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import app.db.dao.RideEventFlowRegistry.RideCategory
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import app.ui.binding.DispatchJobBinding
import app.ui.getMobileServiceId
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.DispatchType
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DispatchJobCardFragment : DispatchJobCardFragmentBase() {

    /**
     * Inflated on first access and kept for the fragment's lifetime; onCreateView hands back its
     * root, and the NONE mode means it must only be touched from the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { DispatchJobBinding.inflate(layoutInflater) }

    private val viewModel: DispatchJobViewModel by viewModels()

    /**
     * Set by the host; every accept or reject outcome from this card goes through it.
     */
    var dispatchJobCardListener: DispatchJobCardListener? = null

    /**
     * Read from the arguments on each access rather than cached; null when the fragment was not
     * built through newInstance.
     */
    private val ride: RideModel?
        get() = arguments?.getParcelable(EXTRA_RIDE)

    /**
     * The category travels as its ordinal, so a stored 1 decodes to values()[1]; an ordinal
     * outside the enum's range throws here.
     */
    private val rideTarget: RideCategory?
        get() = arguments?.getInt(EXTRA_RIDE_TARGET)?.let { value -> RideCategory.values()[value] }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the dialog theme is in place before the view is inflated.
        setStyle(STYLE_NORMAL, R.style.Theme_TadaDriverAndroid_DispatchDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot dismiss the card.
        isCancelable = false
        initViews()
        bindAcceptButton()
        // Observers are attached before the argument checks below, so they are registered even
        // when those checks return early.
        observeViewModel()

        // Without either argument, no status observation or content load starts, and the card
        // shows only its title.
        val ride = ride ?: return
        val rideTarget = rideTarget ?: return
        viewModel.observeRideStatus(ride.id, ride.region, rideTarget)
        viewModel.showDispatchJobContent(ride)
    }

    private fun initViews() = binding.run {
        // A missing ride or dispatch type falls back to None, which shares the default title with
        // AutoDispatch.
        val resId = when (ride?.dispatchType ?: DispatchType.None) {
            DispatchType.AutoDispatch, DispatchType.None -> R.string.dispatchjob_title
            DispatchType.MyDestination -> R.string.dispatchjob_title_destination
        }

        dispatchJobTitle.setText(getString(resId))
    }

    private fun bindAcceptButton() = binding.run {
        dispatchJobAcceptButton.setOnSafeClickListener { onAcceptClicked(it) }
    }

    private fun onAcceptClicked(view: View) {
        val ride = ride ?: return

        // The token is null when the fragment is detached from its activity.
        viewModel.acceptDispatchJob(ride, token = activity?.getMobileServiceId())
    }

    private fun observeViewModel() = viewModel.run {
        loadingCounter.observe(viewLifecycleOwner, ::handleLoadingCount)
        acceptDispatchJobResponse.observe(viewLifecycleOwner, ::handleAcceptDispatchJobResponse)

        // Collection pauses when the view drops below STARTED and restarts on return, so messages
        // arriving while stopped are not toasted by this collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorToastMessage.collect { message ->
                    activity?.let { it.showToast(message) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous handler when a new emission arrives, though
                // the handler here only shows one toast.
                fakeLocationDetected.collectLatest {
                    activity?.let { it.showToast(getString(R.string.fake_location_not_allowed_to_accept)) }
                }
            }
        }

        rideStatus.observe(viewLifecycleOwner) { rideStatus ->
            if (rideStatus != null) {
                val showLoading = false
                val views = arrayOf<View>()
                val content: Any = rideStatus
                if (showLoading && content is Resource<*>) {
                    (activity as? BaseActivity)?.let { baseActivity ->
                        when (content.status) {
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                baseActivity.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                        }
                    }
                }
                // Only the two cancel statuses act here: a rider cancel and a driver cancel map to
                // separate callbacks, and every other status is ignored.
                when (rideStatus) {
                    RideStatus.USER_CANCELED -> {
                        dispatchJobCardListener?.onRideRejectedByRider()
                    }
                    RideStatus.DRIVER_CANCELED -> {
                        dispatchJobCardListener?.onRideRejectedByDriver()
                    }
                    else -> Unit
                }
            }
        }

        cancelRideResponse.observe(viewLifecycleOwner) { rideResponse ->
            if (rideResponse != null) {
                val showLoading = false
                val views = arrayOf<View>()
                val content: Any = rideResponse
                if (showLoading && content is Resource<*>) {
                    (activity as? BaseActivity)?.let { baseActivity ->
                        when (content.status) {
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                baseActivity.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                        }
                    }
                }
                // The reject callback depends on what getContentIfNotHandled returns, not merely
                // on the response being non-null.
                if (rideResponse.getContentIfNotHandled() != null) {
                    dispatchJobCardListener?.onRideRejectedByDriver()
                }
            }
        }

        remainTime.observe(viewLifecycleOwner) { seconds ->
            if (seconds != null) {
                val showLoading = false
                val views = arrayOf<View>()
                val content: Any = seconds
                if (showLoading && content is Resource<*>) {
                    (activity as? BaseActivity)?.let { baseActivity ->
                        when (content.status) {
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                baseActivity.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                        }
                    }
                }
                // For example 45 shows "45", 60 still shows "60", and 61 hides the view while
                // leaving its previous text in place.
                binding.dispatchJobTimerText.run {
                    // The countdown is shown only for the last 60 seconds
                    this.visibility = when (seconds <= 60L) {
                        true -> {
                            this.text = seconds.toString()
                            View.VISIBLE
                        }
                        else -> View.GONE
                    }
                }
            }
        }
    }

    /**
     * Passes the count straight to the host's progress display; nothing happens when the host is
     * not a BaseActivity.
     */
    private fun handleLoadingCount(count: Int) {
        (activity as? BaseActivity)?.showProgress(count)
    }

    /**
     * Compares the raw status values. DRIVER_CANCELED rejects. ASSIGNED is accepted only for the
     * Next category, and any other target gives an invalid-ride toast with no callback. Any value
     * from PICKUP to FINISHED inclusive is accepted with whatever target is present, possibly
     * null. The range test relies on the numeric order of RideStatus values.
     */
    private fun handleAcceptDispatchJobResponse(data: RideModel) {
        val rideStatus = data.rideStatusEnum.value
        val rideTarget = rideTarget

        when {
            rideStatus == RideStatus.DRIVER_CANCELED.value -> {
                dispatchJobCardListener?.onRideRejectedByDriver()
            }
            rideStatus == RideStatus.ASSIGNED.value -> {
                when {
                    rideTarget != null && rideTarget == RideCategory.Next -> {
                        dispatchJobCardListener?.onRideAccepted(data, rideTarget)
                    }
                    else -> activity?.let { it.showToast(R.string.dispatchjob_error_invalid_ride) }
                }
            }
            rideStatus >= RideStatus.PICKUP.value && rideStatus <= RideStatus.FINISHED.value -> {
                dispatchJobCardListener?.onRideAccepted(data, rideTarget)
            }
        }

        // Runs after every branch, including statuses that matched none of them.
        viewModel.clearNewRideReceivedList()
    }

    interface DispatchJobCardListener {
        fun onRideAccepted(ride: RideModel, target: RideCategory?)
        fun onRideRejectedByDriver()
        fun onRideRejectedByRider()
    }

    companion object {
        private const val EXTRA_RIDE = "EXTRA_RIDE"
        private const val EXTRA_RIDE_TARGET = "EXTRA_RIDE_TARGET"

        /**
         * The target is stored by ordinal, so reordering RideCategory changes what existing
         * argument bundles decode to.
         */
        fun newInstance(ride: RideModel, target: RideCategory) = DispatchJobCardFragment().apply {
            this.arguments = Bundle().apply {
                putParcelable(EXTRA_RIDE, ride)
                putInt(EXTRA_RIDE_TARGET, target.ordinal)
            }
        }
    }
}
