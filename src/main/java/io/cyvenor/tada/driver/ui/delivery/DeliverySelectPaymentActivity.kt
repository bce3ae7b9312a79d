/*
 * Shows the payment step for a delivery passed in through the intent. Payment methods appear in a
 * two-column grid, and the amount to collect is shown in up to two currencies. Picking cash asks
 * for confirmation and then finishes the delivery through the view model with its multipart data;
 * any other method asks the view model to create a payment. Two view model streams drive
 * navigation: the navigation flow reopens the delivery screen, and the create-pay response toggles
 * progress and opens the QR payment screen on success.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.bank.display.showToast
import app.compose.util.PriceFormatter
import app.models.Currency
import io.cyvenor.tada.driver.R
import app.ui.base.BaseActivity
import app.ui.binding.PaymentSummaryBinding
import app.ui.boldCurrency
import app.ui.hide
import app.ui.show
import app.ui.toSecondIncludeString
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.param.DeliveryPayParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.meterFinish.PaymentMethodItem
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import spacing.GridSpacingItemDecoration

class DeliverySelectPaymentActivity : DeliverySelectPaymentActivityBase() {

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Read once from the intent extra on first access; stays null when the extra is absent.
     */
    private val delivery: Delivery? by lazy { resolveDelivery() }

    /**
     * Inflated on first use in onCreate; NONE skips lazy synchronization, so it relies on being
     * touched from one thread.
     */
    private val binding: PaymentSummaryBinding by lazy(LazyThreadSafetyMode.NONE) {
        PaymentSummaryBinding.inflate(layoutInflater)
    }

    private val viewModel: DeliveryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The layout is already set before this check, so a missing delivery still shows a toast
        // over an inflated screen before finishing.
        val deliveryModel = delivery
        if (deliveryModel == null) {
            showToast(this, R.string.error_general_title_error, Toast.LENGTH_LONG)
            finish()
            return
        }

        showActionBar()

        // These three steps run only after the null check, though each setup method also re-reads
        // the delivery and returns early on null.
        setupPaymentMethods()
        bindPriceViews()
        observeViewModel()
    }

    private fun resolveDelivery(): Delivery? {
        return intent.getParcelableExtra(EXTRA_DELIVERY)
    }

    private fun setupPaymentMethods() {
        val deliveryState = delivery ?: return

        binding.paymentRecyclerView.apply {
            // Two columns, matching the spanCount given to the spacing decoration below.
            layoutManager = GridLayoutManager(this@DeliverySelectPaymentActivity, 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    context = this@DeliverySelectPaymentActivity,
                    spanCount = 2,
                    spacingId = R.dimen.default_margin,
                    includeEdge = false
                )
            )
        }

        // Fall back to cash when the delivery does not list any payment methods.
        val methods =
            deliveryState.deliveryPaymentOption?.availablePaymentMethods
                ?: listOf(PaymentMethods.CASH.value)

        // Each item captures its raw method value and the delivery, so a click sends both straight
        // to onPaymentMethodClicked.
        val items =
            methods.map { value ->
                PaymentMethodItem(value) {
                    onPaymentMethodClicked(value, deliveryState)
                }
            }

        binding.paymentRecyclerView.adapter =
            PaymentMethodAdapter(items)
    }

    private fun onPaymentMethodClicked(
        method: String,
        deliveryState: Delivery
    ) {
        // Only CASH goes through confirmation; every other result of fromValue falls to the
        // create-pay request.
        when (PaymentMethods.fromValue(method)) {
            PaymentMethods.CASH -> {
                // Builds the prompt from the receiver price rendered by toSecondIncludeString with
                // the injected formatter.
                val message =
                    getString(
                        R.string.you_need_to_collect_delivery_payment,
                        deliveryState.priceForReceiver.toSecondIncludeString(
                            priceFormatter
                        )
                    )

                // Only the Yes button has a listener; No passes no action here.
                ConfirmDialog3(
                    context = this,
                    titleDialog = message,
                    positiveButtonText = getString(R.string.alert_yes),
                    negativeButtonText = getString(R.string.alert_no),
                    positiveListener = { confirmCashPayment(deliveryState) }
                ).show()
            }

            else -> {
                viewModel.createPay(
                    deliveryId = deliveryState.id,
                    param = DeliveryPayParam(method)
                )
            }
        }
    }

    /**
     * Cash never calls createPay, so the payment status observer and its QR navigation are not
     * involved on this path.
     */
    private fun confirmCashPayment(delivery: Delivery) {

        // The view model supplies the multipart data, which is split into plain body parts and
        // file parts for the finish request.
        val multiPart = viewModel.getMultiPartData()

        viewModel.finishDelivery(
            deliveryId = delivery.id,
            body = multiPart.bodyParts,
            files = multiPart.fileParts
        )
    }

    private fun bindPriceViews() {
        val deliveryState = delivery ?: return
        val priceForReceiver = deliveryState.priceForReceiver

        // A missing or unrecognised currency name falls back to KHR; e.g. a null currency with
        // value 5000 is formatted as KHR.
        val currency = Currency.fromName(priceForReceiver?.currency) ?: Currency.KHR
        // When the price or its value is null, the text is set to null and the field shows empty.
        binding.toCollectPriceText.text =
            priceForReceiver?.value?.let { value ->
                priceFormatter.applyPriceFormat(value, currency).toString().boldCurrency(currency)
            }

        val secondValue = priceForReceiver?.secondValue
        val secondCurrencyName = priceForReceiver?.secondCurrency
        // The secondary amount is shown only when both its value and its currency are present;
        // otherwise the view is hidden.
        if (secondValue != null && secondCurrencyName != null) {
            val secondCurrency = Currency.fromName(secondCurrencyName) ?: Currency.KHR
            val formatedSecondValue = priceFormatter.applyPriceFormat(secondValue, secondCurrency)
            binding.toCollectSecondPriceText.show()
            // Wrapped in parentheses so it reads as a conversion of the main amount, e.g.
            // "(formatted value)".
            binding.toCollectSecondPriceText.text = "($formatedSecondValue)"
        } else {
            binding.toCollectSecondPriceText.hide()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection starts at STARTED and is cancelled on stop, so navigation events are only
            // handled while the screen is visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateToDelivery.collectLatest {
                    // Every emission opens the delivery screen with clear set to true, whatever
                    // value was emitted.
                    startActivity(
                        DeliveryActivity.createIntent(
                            this@DeliverySelectPaymentActivity,
                            clear = true
                        )
                    )
                }
            }
        }

        // The empty view array means the observer's enable and disable loops have nothing to
        // change; only the progress indicator toggles.
        viewModel.getCreatePayResponse().observe(
            this,
            PaymentStatusObserver(true, this, arrayOf(), activity = this)
        )
    }

    // Toggles the progress indicator while paying and opens the QR payment screen on success.
    private class PaymentStatusObserver(
        private val hasProgress: Boolean,
        private val owner: LifecycleOwner,
        private val views: Array<View>,
        private val activity: DeliverySelectPaymentActivity
    ) : Observer<Any?> {

        override fun onChanged(value: Any?) {
            // Null emissions are ignored before any progress handling or navigation.
            value ?: return

            if (hasProgress && value is Resource<*>) {
                // Resolves a BaseActivity from the owner; here the owner is this activity, so the
                // first branch applies.
                val baseActivity =
                    when (owner) {
                        is BaseActivity ->
                            owner

                        is Fragment ->
                            owner.activity as? BaseActivity

                        else ->
                            null
                    }

                baseActivity?.let {
                    // Progress is hidden on both SUCCESS and ERROR and shown only while LOADING.
                    when (value.status) {
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            it.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }

                        ResourceStatus.LOADING -> {
                            it.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                    }
                }
            }

            (value as Resource<*>).let {
                (it.data as Delivery?)?.let { delivery ->
                    if (it.status == ResourceStatus.SUCCESS) {
                        // Reached only when the status is SUCCESS and the data is a non-null
                        // Delivery, which is handed to the QR payment screen.
                        activity.startActivity(
                            DeliveryQrPayActivity.createIntent(
                                activity,
                                delivery
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key shared by createIntent and resolveDelivery; both must use the same string.
         */
        private const val EXTRA_DELIVERY = "EXTRA_DELIVERY"

        /**
         * Callers build this screen's intent here so the delivery extra is always set under the
         * expected key.
         */
        fun createIntent(
            context: Context,
            delivery: Delivery
        ): Intent {
            return Intent(context, DeliverySelectPaymentActivity::class.java).apply {
                putExtra(EXTRA_DELIVERY, delivery)
            }
        }
    }
}
