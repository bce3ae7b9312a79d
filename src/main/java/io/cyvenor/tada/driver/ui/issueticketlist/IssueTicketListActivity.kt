/*
 * Shows a paged list of issue tickets with a filter menu, and opens either a ticket's detail
 * screen or its related trip. onCreate sets the layout, builds the adapter, starts the empty-state
 * watcher and then the view-model observers, in that order, because the last two read the adapter.
 * Paged data from the view model goes into the adapter, and the adapter's load states decide when
 * the empty layout shows. Tapping a ticket's trip asks the view model for the ride, and the ride
 * response observer opens the history detail screen.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IssueTicketBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IssueTicket
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivity
import io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.compose.util.LocalizedStringFormatter

@AndroidEntryPoint
class IssueTicketListActivity : IssueTicketListBaseActivity(), IssueTicketAdapter.IssueTicketListener {

    /**
     * Hilt fills this in during super.onCreate, so it is ready when setupRecyclerView hands it to
     * the adapter.
     */
    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, IssueTicketListActivity::class.java)
        }
    }

    private val viewModel by viewModels<IssueTicketListViewModel>()
    /**
     * Inflated on first access in onCreate on the main thread, so the lazy value needs no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { IssueTicketBinding.inflate(layoutInflater) }
    /**
     * Assigned only in setupRecyclerView; the observers and initEvents read it, so they must run
     * after that call.
     */
    private lateinit var adapter: IssueTicketAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupRecyclerView()
        initEvents()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        viewModel.issueTicketList.observe(this) { pagingData ->
            if (pagingData != null) {
                // The loading block only acts when the value is a Resource, and the views array is
                // empty, so its enable and disable loops change nothing.
                val showLoading = true
                val owner: LifecycleOwner = this
                val views = emptyArray<View>()
                val value: Any = pagingData
                // Reflects the loading state of a Resource value on the owning screen
                if (showLoading && value is Resource<*>) {
                    // The owner is this activity, so it resolves to itself if it is a
                    // BaseActivity; a Fragment owner would resolve through its host activity, and
                    // any other owner gives null.
                    val baseActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> if (owner.activity is BaseActivity) owner.activity as BaseActivity else null
                        else -> null
                    }
                    if (baseActivity != null) {
                        when (value.status) {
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
                // submitData suspends while the adapter uses this generation, so it runs in a
                // coroutine; a later submission replaces the earlier one.
                lifecycleScope.launchWhenCreated {
                    adapter.submitData(pagingData)
                }
            }
        }
        viewModel.getRideResponse.observe(this) { rideModel ->
            if (rideModel != null) {
                // With showLoading false the Resource block is skipped, and only the navigation
                // below runs.
                val showLoading = false
                val owner: LifecycleOwner = this
                val views = emptyArray<View>()
                val value: Any = rideModel
                // Reflects the loading state of a Resource value on the owning screen
                if (showLoading && value is Resource<*>) {
                    val baseActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> if (owner.activity is BaseActivity) owner.activity as BaseActivity else null
                        else -> null
                    }
                    if (baseActivity != null) {
                        when (value.status) {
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
                // Every non-null ride response opens the history detail screen for that ride.
                startActivity(HistoryDetailActivity.createIntent(context, rideModel))
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initEvents() {
        lifecycleScope.launchWhenCreated {
            // collectLatest recomputes on each load-state change; for example, refresh NotLoading,
            // append at end of pagination and 0 items shows the empty layout, while the same
            // states with 3 items hide it.
            adapter.loadStateFlow.collectLatest { loadStates ->
                val hasEmptyList = loadStates.source.refresh is LoadState.NotLoading &&
                    loadStates.append.endOfPaginationReached &&
                    adapter.itemCount < 1

                binding.layoutEmpty.isVisible = hasEmptyList
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvIssueTicket.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL,
            ),
        )
        // The activity serves as both the context and the click listener for each row.
        adapter = IssueTicketAdapter(
            context = this,
            issueReportCheckListener = this,
            dateTimeLocalizeFormatter = dateTimeLocalizeFormatter,
        )
        binding.rvIssueTicket.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_issue_ticket_list, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_filter -> {
                // The dialog starts from the view model's current date and status filters, and its
                // callback requests a new list with the chosen pair.
                IssueTicketFilterDialog(
                    this,
                    selectedDateFilter = viewModel.filterDate,
                    selectedStatusFilter = viewModel.filterStatus,
                ) { filterIssueDate: DateModel, filterIssueStatus: StatusFilter ->
                    viewModel.getIssueTicketList(filterIssueDate, filterIssueStatus)
                }.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list is requested again after
        // returning from a detail screen.
        viewModel.getIssueTicketList()
    }

    override fun onViewReportClicked(item: IssueTicket) {
        // The detail screen receives only the ticket's id.
        startActivity(
            IssueTicketDetailActivity.createIntent(
                context,
                targetId = item.ticketId,
            ),
        )
    }

    override fun onViewTripClicked(item: IssueTicket) {
        // The ride arrives later through the getRideResponse observer, which then opens the trip
        // screen.
        viewModel.getRide(item.rideId)
    }
}
