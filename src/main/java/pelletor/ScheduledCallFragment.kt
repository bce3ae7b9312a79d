/*
 * Shows upcoming scheduled rides in a pull-to-refresh list and hands the full ride for a tapped
 * row to the hosting activity. Loads are requested from the view model on each resume and on each
 * pull, and its live data then drives the activity's progress indicator, the list or empty text,
 * and the ride hand-off. onViewCreated does the wiring, and onAttach checks that the host
 * implements RideItemListener.
 */
package pelletor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.compose.util.LocalizedStringFormatter
import app.ui.base.BaseActivity
import app.ui.hide
import app.ui.logException
import app.ui.show
import app.ui.viewBinding
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.R
import app.ui.binding.ScheduledRidesBinding
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.pelletor.RideItemListener
import javax.inject.Inject

class ScheduledCallFragment : BaseFragment(R.layout.scheduled_rides),
    ScheduledCallAdapter.Listener {

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    private val viewModel by viewModels<ScheduledCallViewModel>()

    private val binding by viewBinding(ScheduledRidesBinding::bind)

    private var rideItemListener: RideItemListener? = null

    @SuppressLint("CheckResult")
    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        viewModel.getReservationUpComing()
        // The pull spinner is stopped as soon as the request is made, not when data arrives;
        // loading progress is shown by the activity through loadingCounter instead.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun setupRecyclerView() {
        with(binding.scheduledRecyclerView) {
            adapter = this@ScheduledCallFragment.adapter
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.reservationUpComingResponse.observe(viewLifecycleOwner, ::onReservationsLoaded)
        // The ride already held by the view model is saved so that observing again after the view
        // is rebuilt does not repeat the hand-off; only a different object instance, compared by
        // reference, is passed on.
        val staleRide = viewModel.getRideResponse.value
        viewModel.getRideResponse.observe(viewLifecycleOwner) { if (it !== staleRide) onRideLoaded(it) }
    }

    private fun onLoadingChanged(integer: Int) {
        (activity as? BaseActivity)?.showProgress(integer)
    }

    private fun onReservationsLoaded(reservations: List<PelleTorListItem>?) {
        // On a null or empty result the list is hidden and the empty text shown, while the adapter
        // keeps its earlier items out of sight.
        if (reservations != null && reservations.isNotNullNorEmpty()) {
            adapter.submitList(reservations)
            binding.scheduledRecyclerView.show()
            binding.emptyText.hide()
        } else {
            binding.scheduledRecyclerView.hide()
            binding.emptyText.show()
        }
    }

    private fun onRideLoaded(rideModel: RideModel) {
        rideItemListener?.onItemClick(rideModel)
    }

    /**
     * Built on first access, which happens in setupRecyclerView, where the lateinit formatter is
     * read and would throw if not yet set.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter() =
        ScheduledCallAdapter(
            listener = this,
            dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
        )

    /**
     * A tap only requests the ride; the result comes back through getRideResponse and
     * onRideLoaded.
     */
    override fun goDetail(rideId: String) {
        viewModel.getRide(rideId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideItemListener) {
            rideItemListener = context
        } else {
            // A host without the interface is only logged, so rideItemListener stays null and
            // tapped rides are not handed on.
            val e = Exception("$context must implement OnListItemClickListener")
            e.logException()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getReservationUpComing()
    }

    override fun onViewCreated(view: View, nullableBundle: Bundle?) {
        super.onViewCreated(view, nullableBundle)
        setupRecyclerView()
        setupRefresh()
        observeViewModel()
    }
}
