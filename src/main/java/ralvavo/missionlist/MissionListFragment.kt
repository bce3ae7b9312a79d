/*
 * Shows one tab of the driver's missions, either ONGOING (the default) or HISTORY, chosen by the
 * argument that newInstance stores. The ongoing tab gets whole lists from the view model's
 * missionList LiveData, and the history tab gets paged data from searchFlow into a paging adapter.
 * onResume and swipe-to-refresh both ask the view model to reload that tab. Both paths write to
 * the same empty-state view, and clicks and bookmarks go to the host activity and the view model.
 */
package ralvavo.missionlist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.messageview.CustomToast
import app.ui.base.BaseActivity
import app.ui.hide
import app.ui.logException
import app.ui.show
import app.ui.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import app.ui.binding.EmptyListBinding
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import ralvavo.missionlist.MissionSummaryAdapter.ItemClickListener
import ralvavo.missionlist.MissionSummaryAdapter
import ralvavo.missionlist.MissionPagingAdapter
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MissionListFragment : BaseMissionFragment(R.layout.fragment_mission_list),
    MissionSummaryAdapter.BookMarkListener,
    MissionSummaryAdapter.ItemClickListener {

    /**
     * Hilt sets these when the fragment attaches, before the lazy adapters that need them are
     * built in onViewCreated.
     */
    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    @Inject
    lateinit var priceFormatter: PriceFormatter

    private val binding: EmptyListBinding by viewBinding(EmptyListBinding::bind)

    /**
     * This is the host context from onAttach. It stays null when the host does not implement the
     * interface, and then item clicks are dropped.
     */
    private var listener: ItemClickListener? = null

    private val viewModel by viewModels<MissionListViewModel>()

    private val missionType by lazy {
        // A missing bundle, a missing key or a value that is not a MissionTab all resolve to
        // ONGOING.
        arguments?.getSerializable(ARG_TYPE)
            ?.let { it as? MissionTab }
            ?: MissionTab.ONGOING
    }

    private val ongoingAdapter by lazy { createOngoingAdapter() }

    private val historyAdapter by lazy { createHistoryAdapter() }

    /**
     * The fragment is passed twice, once as the bookmark listener and once as the item click
     * listener.
     */
    private fun createOngoingAdapter() =
        MissionSummaryAdapter(priceFormatter, this@MissionListFragment, this, dateTimeLocalizeFormatter)

    private fun createHistoryAdapter() = MissionPagingAdapter(priceFormatter, this, dateTimeLocalizeFormatter)

    private fun updateAdapter() {
        binding.apply {
            // Only one adapter is attached. The history adapter is still built on every tab,
            // because its load states and searchFlow are collected no matter which tab is shown.
            list.adapter = if (missionType == MissionTab.HISTORY) historyAdapter else ongoingAdapter
        }
    }

    private fun initEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This runs only at STARTED or above, and a newer emission cancels the previous
                // one. States seen while the refresh is loading are skipped, so the empty view
                // does not flicker. A refresh that ends in error hides the empty view.
                historyAdapter.loadStateFlow.collectLatest { loadStates ->
                    if (loadStates.source.refresh !is LoadState.Loading && missionType == MissionTab.HISTORY) {
                        // The empty state is shown only once the whole history has loaded without any item
                        if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached &&
                            historyAdapter.itemCount < 1
                        ) {
                            binding.emptyTitle.text = getString(R.string.missionlist_label_emptymissions_completed_title)
                            binding.emptyDesc.text = getString(R.string.missionlist_label_emptymissions_completed_guide)
                            binding.emptyViewGroup.show()
                        } else {
                            binding.emptyViewGroup.hide()
                        }
                    }
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getList(missionType)
            // The spinner is cleared right away, and loading progress is shown through
            // loadingCounter instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(viewLifecycleOwner) {
            showProgress(it)
        }

        viewModel.missionList.observe(viewLifecycleOwner) {
            updateMissionList(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // submitData suspends until the next paging generation arrives, so collectLatest
                // lets a newer PagingData replace the current one.
                viewModel.searchFlow.collectLatest { pagingData ->
                    historyAdapter.submitData(pagingData)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messageSharedFlow.collectLatest { message ->
                    CustomToast.make(lifecycleScope, binding.root, message)?.show()
                }
            }
        }
    }

    private fun showProgress(progress: Int) {
        (activity as? BaseActivity)?.showProgress(progress)
    }

    private fun updateMissionList(it: List<DriverMissionSummaryResponse>) {
        // For an empty list the empty view gets the ongoing texts, whatever the tab.
        ongoingAdapter.submitList(it)
        if (it.isEmpty()) {
            binding.emptyTitle.text = getString(R.string.missionlist_label_emptymissions_outgoing_title)
            binding.emptyDesc.text = getString(R.string.missionlist_label_emptymissions_outgoing_guide)
            binding.emptyViewGroup.show()
        } else {
            binding.emptyViewGroup.hide()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemClickListener) {
            listener = context
        } else {
            // A missing interface is only logged and the fragment keeps working.
            logException(Exception("$context must implement ListListener"))
        }
    }

    override fun onBookMarkClicked(model: DriverMissionSummaryResponse, mark: Boolean) {
        viewModel.updateBookMark(model, mark)
    }

    override fun onItemClicked(id: String) {
        listener?.onItemClicked(id)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getList(missionType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to be attached before the observers below deliver data to it.
        updateAdapter()
        initEvents()
        observeViewModel()
    }

    companion object {
        const val ARG_TYPE = "TYPE"

        fun newInstance(type: MissionTab) =
            MissionListFragment().apply {
                arguments = bundleOf(Pair(ARG_TYPE, type))
            }
    }
}
