/*
 * Shows the driver's MVL point balance and coin amounts, with links to the exchange request,
 * explanation and history screens. The observer is registered once in onCreate. onResume asks the
 * view model for fresh point info each time the screen comes to the foreground, so the values
 * update after returning from another screen. Each response toggles progress by its status, then
 * either fills the text views or shows the error message in a snackbar.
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
import app.ui.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import databinding.ActivityMvlCoinBinding
import app.ui.fareText
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.model.MvlPointInfo
import javax.inject.Inject
import app.bank.display.showSnackBar
import app.bank.display.textViewBold

class MVLCoinActivity : BaseCoinActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: MvlPointViewModel by viewModels { viewModelFactory }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMvlCoinBinding.inflate(layoutInflater)
    }


    /**
     * Each amount is shown in bold with its unit appended, so 1500 exchangeable points read "1500
     * P". The fiat estimate is formatted by fareText in the given currency with commas and wrapped
     * in parentheses.
     */
    private fun bindPointInfo(info: MvlPointInfo) {
        binding.run {
            tvMvlPoint.text = info.exchangeableMvp.toString().textViewBold().append(" P")

            tvEstimateValue.text = info.mvl.toString().textViewBold().append(" MVL")

            tvEstimateCurrency.text = "(${info.fiat.fareText(info.currency, hasComma = true)})"

            tvMyMvlCoin.text = info.currentMvl.toString().textViewBold().append(" MVL")
        }
    }

    private fun setupClickListeners() {
        binding.viewMvlcoinQuestion.setOnSafeClickListener {
            startActivity(ExchangeableMVLCoinActivity.createIntent(this))
        }

        binding.tvRequestExchange.setOnSafeClickListener {
            startActivity(ExchangeMVLPointRequestActivity.createIntent(this))
        }

        binding.layoutMyMvl.setOnSafeClickListener {
            startActivity(MVLCoinHistoryActivity.createIntent(this))
        }
    }

    private fun observeViewModel() {
        val views = arrayOf<View>()
        viewModel.getMvlPointInfoResponse().observe(this, Observer {
            if (it != null) {
                // Show or hide the hosting activity's progress while the request runs
                val owner: LifecycleOwner = this
                // Here this refers to the activity itself, so progress is shown and hidden only
                // when the activity is a BaseActivity.
                val progressActivity = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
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
                    // The branch is chosen by the Resource subtype: Success carries dataModel and
                    // Error carries errorModel. Any other response changes only the progress
                    // handling above.
                    it is Resource.Success -> {
                        bindPointInfo(it.dataModel)
                    }
                    it is Resource.Error -> {
                        // errorModel is optional, so a null message is passed on when the error
                        // comes without a model.
                        showSnackBar(it.errorModel?.message)
                    }
                    else -> {

                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupClickListeners()
        showActionBar()
        observeViewModel()
    }

    /**
     * Fetching here rather than in onCreate refreshes the balances on first display and again on
     * each return from the screens opened by the click listeners.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMvlPointInfo()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MVLCoinActivity::class.java)
        }
    }
}
