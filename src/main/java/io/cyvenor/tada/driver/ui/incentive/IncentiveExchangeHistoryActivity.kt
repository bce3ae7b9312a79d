/*
 * Shows the driver's exchange log as a list that loads page by page. onCreate sets up the adapter,
 * attaches a scroll listener and starts observing the view model, then asks for the first page.
 * Each request goes out through MvlPointViewModel.getMvlExchangeLogs, and every response arrives
 * in one observer. That observer clears isLoading, decides whether more pages remain and appends
 * new rows to the adapter. lastLogId, isLastPage and isLoading are shared by the scroll listener
 * and the observer, and together they decide when the next request may be sent.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.HistoryQuery
import com.prisania.easiway.ewsharedlibrary.Models.MvlExchangeLogModel
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.driver.api.ResourceStatus
import databinding.ActivityExchangeHistoryBinding
import app.ui.hide
import javax.inject.Inject

class IncentiveExchangeHistoryActivity : BaseListActivity(), HasAndroidInjector {


    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Cursor for the next page: the id of the last row received so far, null until the first
     * non-empty page arrives.
     */
    private var lastLogId: String? = null
    /**
     * Set once a page comes back with fewer than 20 rows; after that the scroll listener sends no
     * more requests.
     */
    private var isLastPage = false
    /**
     * True while a page request is waiting for its response.
     */
    private var isLoading = false

    private lateinit var exchangeLogs: Array<MvlExchangeLogModel>
    private val viewModel: MvlPointViewModel by viewModels { viewModelFactory }

    /**
     * Starts empty, and each successful page is appended to its exchangeList, so rows from earlier
     * pages stay in place.
     */
    private val adapter = ExchangeLogAdapter(this, mutableListOf())

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityExchangeHistoryBinding.inflate(layoutInflater)
    }

    private fun addScrollListener() {
        binding.listIncentive.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down, which
                // means the user has reached the bottom row.
                if (!binding.listIncentive.canScrollVertically(1)) {
                    // Scroll state can change several times at the bottom, so the isLoading check
                    // stops a second request for the same cursor while one is still pending.
                    if (!isLastPage && !isLoading) {
                        isLoading = true
                        viewModel.getMvlExchangeLogs(lastLogId, HistoryQuery.EXCHANGE)
                    }
                }
            }
        })
    }

    private fun observeViewModel() {
        val views = arrayOf<View>()
        viewModel.getMvlExchangeLogsResponse().observe(this, Observer {
            if (it != null) {
                // Show or hide the hosting activity's progress while the request runs
                val owner: LifecycleOwner = this
                // Progress is toggled only when this activity is a BaseActivity. Otherwise
                // only the data handling below runs.
                val progressActivity = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }
                // Cleared on either outcome. After an error, isLastPage and lastLogId keep their
                // values, so the next scroll to the bottom repeats the same request.
                if (it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR) {
                    isLoading = false
                }
                if (progressActivity != null) {
                    when (it.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            progressActivity.hideProgress()
                            for (view in views) {
                                view.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            progressActivity.showProgress()
                            for (view in views) {
                                view.isEnabled = false
                            }
                        }
                        else -> {
                        }
                    }
                }
                when {
                    it.status == ResourceStatus.SUCCESS -> {
                        it.data?.let {
                            exchangeLogs = it
                            // A full page of 20 rows means more may follow, while a page of 7 rows
                            // ends paging. An empty page also ends paging and leaves the list and
                            // the empty text untouched.
                            isLastPage = it.size < 20
                            if (it.isNotEmpty()) {
                                binding.emptyIncentiveText.hide()
                                lastLogId = it.last().id
                                // New rows are inserted after the existing ones. For example, with
                                // 20 rows already shown, a page of 20 notifies positions 20 to 39.
                                val pos = adapter.exchangeList.size
                                adapter.exchangeList.addAll(it)
                                adapter.notifyItemRangeInserted(pos, it.size)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        showActionBar()

        binding.listIncentive.adapter = adapter
        binding.listIncentive.layoutManager = LinearLayoutManager(this)
        addScrollListener()
        observeViewModel()

        // Marked as loading before the first request so that an early scroll to the bottom cannot
        // send a duplicate. No lastLogId is passed, so this fetches the first page.
        isLoading = true
        viewModel.getMvlExchangeLogs(query = HistoryQuery.EXCHANGE)
    }


    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, IncentiveExchangeHistoryActivity::class.java)
        }
    }
}
