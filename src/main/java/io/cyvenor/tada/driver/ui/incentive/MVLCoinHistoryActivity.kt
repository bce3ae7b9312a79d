/*
 * Shows a paged list of coin history logs of type ISSUE under sticky headers, fetching the first
 * page in onCreate and each following page when the list is scrolled to its bottom. The activity
 * owns three paging fields that ExchangeLogObserver changes as responses arrive: the loading
 * guard, the last-page flag and the id of the last loaded log, which serves as the cursor for the
 * next request. observeViewModel runs before the first fetch, so the observer is attached before
 * that request is made.
 */
package io.cyvenor.tada.driver.ui.incentive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.prisania.easiway.ewsharedlibrary.Models.HistoryQuery
import com.prisania.easiway.ewsharedlibrary.Models.MvlExchangeLogModel
import com.jay.widget.StickyHeadersLinearLayoutManager
import dagger.android.DispatchingAndroidInjector
import databinding.MvlCoinHistoryBinding
import app.ui.hide
import dagger.android.HasAndroidInjector
import app.ui.base.BaseActivity
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class MVLCoinHistoryActivity : BaseIncentiveActivity(), HasAndroidInjector {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MVLCoinHistoryActivity::class.java)
        }
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The ViewModel is created on first access using the injected factory, and the first access
     * happens in onCreate.
     */
    private val viewModel: SendMVLCoinViewModel by viewModels { viewModelFactory }
    internal val adapter: MvlCoinHistoryAdapter = MvlCoinHistoryAdapter(this)

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MvlCoinHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Set by the observer when a page holds fewer than 20 logs, and it stops further
     * scroll-triggered loads.
     */
    private var lastPageReached = false
    private var lastLogId: String? = null
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()

        binding.listHistoryCoin.adapter = adapter
        // The layout manager is typed to the adapter so that it can take sticky header information
        // from that adapter.
        val layoutManager = StickyHeadersLinearLayoutManager<MvlCoinHistoryAdapter>(this)
        binding.listHistoryCoin.layoutManager = layoutManager
        setupLoadMoreListener()

        observeViewModel()
        // The flag is raised before the first request so that a scroll event cannot send a second
        // request while the first page is still loading.
        isLoading = true
        viewModel.getMVLCoinHistoryLogs(type = HistoryQuery.ISSUE)
    }

    private fun setupLoadMoreListener() {
        binding.listHistoryCoin.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) returns false once the list cannot scroll any further
                // down, meaning it is at its bottom.
                if (!binding.listHistoryCoin.canScrollVertically(1) && !lastPageReached && !isLoading) {
                    isLoading = true
                    // The id of the last log already shown is passed as the cursor, so the next
                    // page continues after it.
                    viewModel.getMVLCoinHistoryLogs(lastPage = lastLogId, type = HistoryQuery.ISSUE)
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.mvlExchangeLogsResponse
                .observe(this, ExchangeLogObserver(true, this, activity = this))
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    /**
     * When flag is set, the progress indicator follows the loading state and the given views are
     * disabled during loading; this activity passes no views, so only progress is toggled.
     */
    private class ExchangeLogObserver(private val flag: Boolean,
                                      private val owner: LifecycleOwner,
                                      private vararg val views: View,
                                      private val activity: MVLCoinHistoryActivity) : Observer<Any?> {

        @Suppress("UNCHECKED_CAST")
        override fun onChanged(event: Any?) {
            event?.let {
                if (flag && it is Resource<*>) {
                    // The host activity is used for progress, whether the owner is that activity
                    // or a Fragment inside it; any other owner skips the progress handling.
                    val bpOwner = when (owner) {
                        is BaseActivity -> owner as BaseActivity
                        is Fragment -> if (owner.activity is BaseActivity)
                            owner.activity as BaseActivity else null
                        else -> null
                    }
                    bpOwner?.let { progressOwner ->
                        when (it.status) {
                            ResourceStatus.LOADING -> {
                                progressOwner.showProgress()
                                views.forEach {
                                    it.isEnabled = false
                                }
                            }

                            // Both end states hide progress, so a failed request does not leave
                            // the indicator showing.
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                progressOwner.hideProgress()
                                views.forEach {
                                    it.isEnabled = true
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // The paging state is updated whatever the value of flag.
                when ((it as Resource<*>).status) {
                    ResourceStatus.SUCCESS -> {
                        activity.isLoading = false
                        val historyLogModel = it.data as Array<MvlExchangeLogModel>?
                        historyLogModel?.run {
                            //Check if page is full in order to set [lastPageReached]
                            activity.lastPageReached = historyLogModel.size < 20
                            // For example, a page of 20 logs keeps paging open, while a page of 7
                            // closes it. An empty page closes paging and changes nothing else, so
                            // the empty-history text stays as it was.
                            if (historyLogModel.isNotEmpty()) {
                                activity.binding.emptyHistoryText.hide()
                                activity.lastLogId = historyLogModel.last().id
                                activity.adapter.notifyData(historyLogModel)
                            }
                        }
                    }

                    // Clearing the guard on error lets the next scroll to the bottom retry the
                    // same cursor.
                    ResourceStatus.ERROR -> activity.isLoading = false

                    else -> {}
                }
            }
        }
    }

}
