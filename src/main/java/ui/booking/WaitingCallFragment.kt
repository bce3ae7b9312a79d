/*
 * Shows the waiting-call list for a chosen day as a paged RecyclerView, with a date-picker strip
 * above it. Picking a date sends a search to WaitingCallViewModel, whose PagingData stream is fed
 * into BookingListAdapter. The adapter's load states drive the empty view and, through
 * LoadStateErrorHandler, the penalty popup. Tapping an item asks the view model for the ride, and
 * the result is passed to the hosting activity's RideItemListener. Collectors start in
 * onViewCreated and run only while the view is at least STARTED.
 */
package ui.booking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.compose.util.LocalizedStringFormatter
import app.ui.base.BaseActivity
import app.ui.logException
import app.ui.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DatePickerBinding
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.pelletor.RideItemListener
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import androidx.paging.LoadState

@AndroidEntryPoint
class WaitingCallFragment
    : Disclaimer(2131558712), OnDateSelectedListener, BookingListAdapter.GoDetailListener {

    private val viewModel: WaitingCallViewModel by viewModels()
    private val binding: DatePickerBinding by viewBinding(DatePickerBinding::bind)
    // The adapters are lazy on the fragment, so they are built at first use in onViewCreated,
    // after Hilt has injected dateTimeLocalizeFormatter. They are also reused if the view is
    // recreated.
    private val datePickerAdapter by lazy { createDatePickerAdapter() }
    private val waitingAdapter by lazy { createWaitingAdapter() }

    private var rideItemListener: RideItemListener? = null

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    private fun createDatePickerAdapter(): DatePickerAdapter =
        DatePickerAdapter(requireContext(), 7, this)
    private fun createWaitingAdapter(): BookingListAdapter =
        BookingListAdapter(this, dateTimeLocalizeFormatter)

    // The spinner is cleared at once rather than when the reload ends, so pull-to-refresh never
    // waits on the network.
    private fun refreshData() {
      waitingAdapter.refresh()
      binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun setupAdapters() {
        binding.datePickerRecyclerView.adapter = datePickerAdapter
        binding.waitingRecyclerView.adapter = waitingAdapter
    }

    @SuppressLint("CheckResult")
    private fun initEvents() {
        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While refresh is loading, visibility is left as it was, so the list does not
                // flash to the empty text mid-load.
                waitingAdapter.loadStateFlow.collectLatest { loadStates ->
                    if (loadStates.source.refresh is LoadState.Loading) return@collectLatest
                    // Empty only once a finished load reached the end without any items
                    val isEmpty = loadStates.source.refresh is LoadState.NotLoading
                            && loadStates.append.endOfPaginationReached
                            && waitingAdapter.itemCount < 1
                    binding.emptyText.isVisible = isEmpty
                    binding.waitingRecyclerView.isVisible = isEmpty.not()
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(viewLifecycleOwner) { showProgress(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous submitData when a new search emits, so only
                // the latest date's pages are shown.
                viewModel.searchFlow.collectLatest { waitingAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                waitingAdapter.loadStateFlow.collect(LoadStateErrorHandler(this@WaitingCallFragment))
            }
        }

        // LiveData hands its current value to a new observer. Comparing by identity with the value
        // held at subscription keeps an old ride from re-opening after view recreation, and only a
        // newly fetched object is forwarded.
        val staleRide = viewModel.getRideResponse.value
        viewModel.getRideResponse.observe(viewLifecycleOwner) { if (it !== staleRide) notifyItemClick(it) }
    }

    private fun showProgress(count: Int) {
        (activity as? BaseActivity)?.showProgress(count)
    }

    private fun notifyItemClick(model: RideModel) {
        rideItemListener?.onItemClick(model)
    }

    // Returns null for null, empty or unparseable input instead of throwing. Valid ISO text is
    // converted to the default zone and formatted with the given pattern.
    fun formatDateTime(time: String?, format: String, locale: Locale): String? {
        return try {
            if (time.isNullOrEmpty()) null else {
                dateTimeLocalizeFormatter.getLocalizedString(DateTime.parse(time).withZone(DateTimeZone.getDefault()), format)
            }
        } catch(_: IllegalArgumentException) { null }
    }

    override fun goDetail(rideId: String) {
        viewModel.getRide(rideId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideItemListener) {
            rideItemListener = context
        } else {
            // The fragment still attaches when the host is not a listener; item clicks then do
            // nothing.
            Exception(context.toString() + " must implement OnListItemClickListener").logException()
        }
    }

    override fun onDateSelected(selectedDateTime: DateTime) {
        viewModel.triggerSearch(selectedDateTime)
    }


    // Reloads the list on every return to the foreground, in addition to pull-to-refresh and date
    // changes.
    override fun onResume() {
        super.onResume()
        waitingAdapter.refresh()
        viewModel.updateAdvCheckTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        initEvents()
        observeViewModel()
    }
}
