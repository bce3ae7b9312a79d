/*
 * A screen for exchanging points: the user enters an amount, it is checked against the
 * exchangeable balance loaded through the view model, and it is submitted only after a
 * confirmation dialog. onCreate sets up the views, listeners and observers before it requests the
 * balance, so the first response is observed. The latest value of mvlPointInfoResponse is shared
 * state, read by validation, by the "all" shortcut and by the fallback display. Typing is
 * debounced and, when the amount is valid, triggers a rate check whose result replaces the
 * estimate. A successful exchange shows a thank-you dialog, and confirming it closes the screen.
 */
package io.cyvenor.tada.driver.ui.incentive

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.ExchangeBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.MvlPointInfo
import io.cyvenor.tada.driver.ui.dialog.AttentionDialog
import io.cyvenor.tada.driver.ui.dialog.InfoDialog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import spans.BulletSpanConfig
import spans.BulletSpanHelper

class ExchangeMVLPointRequestActivity : BaseAppActivity(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access with viewModelFactory, so it must not be read before injection has
     * set that lateinit field, which would throw.
     */
    private val viewModel: SendMVLCoinViewModel by viewModels { viewModelFactory }

    /**
     * Inflated lazily without synchronization; every access here runs on the main thread,
     * including the debounced callback, which is scheduled there.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ExchangeBinding.inflate(layoutInflater) }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(recreateSavedInstance: Bundle?) {
        super.onCreate(recreateSavedInstance)

        setContentView(binding.root)

        showActionBar()

        setupDescription()

        setupListeners()

        observeViewModel()

        // Runs after the observers are registered, so the loading, success and error states of
        // this request reach the observer that shows progress and disables tvClear and tvAll.
        viewModel.getMvlPointInfo()
    }

    private fun setupDescription() {
        // Only digits can be typed, even though the amount is later parsed as a Double.
        binding.etPointToExchange.setInputType(InputType.TYPE_CLASS_NUMBER)

        BulletSpanHelper.addBulletSpanItemsWithResIds(
            this,
            binding.llDescription,
            listOf(R.string.label_request_exchange_info_1, R.string.label_request_exchange_info_2),
            BulletSpanConfig(
                bulletRadius = 16f,
                gapWidth = 10,
                bulletTopMargin = 10,
                isBulletCircle = true,
                withBulletItemSpace = true,
                topSpaceOnFirstBullet = 6f
            )
        )
    }

    private fun setupListeners() {
        with(binding) {
            btnRequestExchange.setOnSafeClickListener {
                // An invalid amount puts an error on the field and opens no dialog.
                if (!validateInput()) return@setOnSafeClickListener

                // The amount is read again when the user confirms, not when the dialog opens. It
                // is sent as Double.toString, so typing 120 sends "120.0".
                AttentionDialog(
                    context = this@ExchangeMVLPointRequestActivity,
                    title = getString(R.string.title_attention_exchange_points),
                    description = getString(R.string.label_attention_exchange_points),
                    cancelText = getString(R.string.cancel),
                    onCancel = {},
                    btnConfirmText = getString(R.string.confirm),
                    onConfirm = {
                        viewModel.requestMVLPointExchange(getExchangeAmount().toString())
                    }
                ).show()
            }

            tvClear.setOnSafeClickListener { etPointToExchange.setInput(null) }

            tvAll.setOnSafeClickListener {
                // Does nothing until the balance has loaded. The button is also disabled while
                // that request is loading.
                viewModel.mvlPointInfoResponse.value?.data?.let { point ->
                    binding.etPointToExchange.setInput(point.exchangeableMvp.toString())
                }
            }

            buttonHistory.setOnSafeClickListener {
                startActivity(IncentiveExchangeHistoryActivity.createIntent(this@ExchangeMVLPointRequestActivity))
            }

            // Emits 600 ms after the last change. A positive amount within the balance asks for a
            // rate. Otherwise the balance-based figures are shown again, which replaces any
            // estimate left from an earlier amount. A positive amount above the balance also gets
            // the field error, set inside validateInput.
            etPointToExchange.textChanges
                .debounce(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    if (getExchangeAmount() > 0 && validateInput()) {
                        viewModel.checkExchangeRate(getExchangeAmount())
                    } else {
                        viewModel.mvlPointInfoResponse.value?.data?.let { point ->
                            showPointInfo(point)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        }
    }

    private fun observeViewModel() {
        // Only this observer shows progress and toggles tvClear and tvAll. Loading and error
        // states reach the callback but change nothing there.
        viewModel.mvlPointInfoResponse.observeResource(this, true, binding.tvClear, binding.tvAll) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                resource.data?.let {
                    showPointInfo(it)
                }
            }
        }

        // No progress is shown for the exchange, and statuses other than success are ignored.
        viewModel.mvlPointExchangeResponse.observeResource(this, false) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                InfoDialog(
                    this@ExchangeMVLPointRequestActivity,
                    title = getString(R.string.label_thank_you),
                    description = getString(R.string.desc_request_success),
                    btnConfirmText = getString(R.string.confirm),
                    isBackpressedEnable = true,
                    onConfirm = {
                        finish()
                    }
                ).show()
            }
        }

        // A rate result updates only the estimate and the fiat line, so the balance in tvMvlPoint
        // stays as loaded.
        viewModel.checkExchangeRateResponse.observeResource(this, false) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                resource.data?.let { point ->
                    setBoldValueText(binding.tvEstimatedValue, point.mvl.toString(), " MVL")
                    binding.tvValue.text = "(${point.fiat} ${point.currency})"
                }
            }
        }
    }

    /**
     * Observes a resource; when [showProgress] is set, toggles the owner's progress indicator
     * and the enabled state of [views] according to the resource status.
     */
    private inline fun <T> LiveData<T>.observeResource(
        owner: LifecycleOwner,
        showProgress: Boolean,
        vararg views: View,
        crossinline onChanged: (T) -> Unit
    ) {
        // Null values are dropped completely: neither toggling nor onChanged runs for them.
        observe(owner, Observer { value ->
            if (value != null) {
                // Values that are not a Resource skip toggling, because only a Resource carries a
                // status.
                if (showProgress && value is Resource<*>) {
                    // Progress can only be toggled for a BaseActivity or a fragment hosted
                    // by one. Any other owner skips the toggling, but onChanged still runs.
                    val progressActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> if (owner.activity is BaseActivity) {
                            owner.activity as BaseActivity
                        } else {
                            null
                        }
                        else -> null
                    }
                    progressActivity?.let { activity ->
                        when (value.status) {
                            // Success and error both end the loading state and re-enable the
                            // passed views.
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                activity.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }
                            ResourceStatus.LOADING -> {
                                activity.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                            else -> {}
                        }
                    }
                }
                // Runs after the toggling, so the callback already sees the views re-enabled on
                // success or error.
                onChanged(value)
            }
        })
    }

    private fun showPointInfo(pointInfo: MvlPointInfo) {
        setBoldValueText(binding.tvMvlPoint, pointInfo.exchangeableMvp.toString(), " P")

        setBoldValueText(binding.tvEstimatedValue, pointInfo.mvl.toString(), " MVL")

        binding.tvValue.text = "(${pointInfo.fiat} ${pointInfo.currency})"
    }

    /**
     * An empty or unparsable input gives 0.0, which callers treat as invalid. For example, ""
     * becomes 0.0 and fails the "> 0" checks.
     */
    private fun getExchangeAmount(): Double {
        var amount = 0.0
        try {
            amount = binding.etPointToExchange.inputtedValue.toDouble()
        } catch (ignored: Exception) {}

        return amount
    }

    /**
     * Fails while the balance is not loaded. Both bounds are checked: with exchangeableMvp 500, an
     * amount of 500 passes, while 501 and 0 fail. On success the field error is cleared.
     */
    private fun validateInput(): Boolean {
        viewModel.mvlPointInfoResponse.value?.data?.let { point ->
            if (binding.etPointToExchange.inputtedValue.isEmpty() || getExchangeAmount() <= 0 || getExchangeAmount() > point.exchangeableMvp) {
                binding.etPointToExchange.setError(getString(R.string.label_error_exchange_points))

                return false
            } else {
                binding.etPointToExchange.setError(null)
            }
        } ?: run {
            binding.etPointToExchange.setError(getString(R.string.label_error_exchange_points))

            return false
        }

        return true
    }

    /**
     * Only the value is bold. For "12.5" and " MVL", characters 0 to 4 are bold. With the
     * exclusive span flags, the unit appended afterwards does not pick up the bold style.
     */
    private fun setBoldValueText(
        textView: TextView,
        value: String,
        unit: String
    ) {
        val stringBuilder = SpannableStringBuilder()

        stringBuilder.append(value)
        stringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        stringBuilder.append(unit)

        textView.text = stringBuilder
    }

    companion object {
        /**
         * Carries no extras, because the screen loads its own balance in onCreate.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, ExchangeMVLPointRequestActivity::class.java)
    }
}
