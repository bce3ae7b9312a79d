/*
 * Shows the cash total a driver must collect for a set of deliveries picked up on one ride, and
 * lets the driver confirm it once the payment is verified. The ride id and delivery array arrive
 * as intent extras written by createIntent. onCreate sets the title and keeps the confirm button
 * disabled, then observes the view model's verification result. Payment checking starts in
 * onResume and stops in onPause, so it runs only while the screen is in the foreground. A
 * successful, verified response fills in the totals and enables the button, which finishes the
 * screen with RESULT_OK.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.driver.api.Resource
import app.ui.binding.PaymentConfirmBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.Delivery
import app.models.Currency
import app.ui.applyBold
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toCurrency
import app.compose.util.PriceFormatter
import javax.inject.Inject

class DeliveryPickUpPaymentActivity : DeliveryPickUpPaymentActivityBase() {

    companion object {
        fun createIntent(
            context: Context,
            rideId: String?,
            checkedDeliveryList: Array<Delivery>?,
        ): Intent =
            Intent(context, DeliveryPickUpPaymentActivity::class.java).apply {
                // These keys must match the ones read back in rideId and checkedDeliveries.
                putExtra("EXTRA_RIDE_ID", rideId)
                putExtra("EXTRA_CHECKED_DELIVERY_LIST", checkedDeliveryList)
            }
    }

    private val viewModel by viewModels<DeliveryPickUpPaymentViewModel>()

    @Inject
    lateinit var priceFormatter: PriceFormatter

    private val rideId by lazy {
        intent.getStringExtra("EXTRA_RIDE_ID")
    }

    private val checkedDeliveries by lazy {
        // Each parcelable is cast to Delivery; the result is null when the extra is absent.
        intent.getParcelableArrayExtra("EXTRA_CHECKED_DELIVERY_LIST")?.map { it as Delivery }
            ?.toTypedArray()
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { PaymentConfirmBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Without a delivery list the screen shows an error toast and finishes, but
        // observeViewModel below still runs because finish does not return early.
        checkedDeliveries?.let { list ->
            setupConfirmButton()
            bindCheckedDeliveries(list.toList())
        } ?: run {
            showToast(R.string.alert_something_went_wrong)
            finish()
        }

        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        stopPaymentCheck()
    }

    override fun onResume() {
        super.onResume()
        startPaymentCheck()
    }

    @SuppressLint("CheckResult")
    private fun setupConfirmButton() {
        showActionBar()

        binding.confirmButton.setOnSafeClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCheckedDeliveries(checkedDeliveryList: List<Delivery>) {
        // App bar background
        binding.includeToolbar.includeToolbar.background =
            ContextCompat.getDrawable(context, R.drawable.appbar_vertical_gradient)

        // Payment type icon
        binding.paymentIcon.paymentType = PaymentMethods.CASH

        // Title: bold from the end of the delivery count to the end of the text
        val title = getString(R.string.label_collected_amount, "${checkedDeliveryList.size}")
        binding.collectedItemText.text = SpannableString(title).apply {
            val size = checkedDeliveryList.size
            // For example, with 12 deliveries "12".length is 2, so the span covers index 2 up to
            // the end of the title.
            setSpan(StyleSpan(Typeface.BOLD), size.toString().length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The cash section stays hidden and the button disabled until showCashToCollect runs after
        // a verified response.
        binding.cashToCollectGroup.hide()
        binding.confirmButton.isEnabled = false
    }

    @SuppressLint("SetTextI18n")
    private fun showCashToCollect(checkedDeliveryList: List<Delivery>) {
        binding.cashToCollectGroup.show()

        // Deliveries with no price, or no value, add 0.0 to the total.
        val totalPricePP = checkedDeliveryList.sumOf {
            it.pricePromptPayOnPickupForSender?.value ?: 0.0
        }

        // The currency comes from the first delivery only and is applied to the summed total, with
        // Currency.KHR passed as the default.
        val currency = checkedDeliveryList.first().pricePromptPayOnPickupForSender
            ?.currency.toCurrency(Currency.KHR)

        binding.cashToCollectText.text = priceFormatter.applyPriceFormat(totalPricePP, currency) {
            it.applyBold()
        }

        // Second currency
        val totalSecondCurrency = checkedDeliveryList.sumOf {
            it.pricePromptPayOnPickupForSender?.secondValue ?: 0.0
        }

        val secondCurrencyCode = checkedDeliveryList.first().pricePromptPayOnPickupForSender?.secondCurrency
        // The bracketed second amount appears only when the summed value is positive and the first
        // delivery carries a second currency code.
        if (totalSecondCurrency > 0.0 && secondCurrencyCode != null) {
            val secondCurrency = secondCurrencyCode.toCurrency(Currency.USD)

            binding.cashToCollectSecondCurrencyText.show()
            val secondCurrencyPrice = priceFormatter.applyPriceFormat(
                totalSecondCurrency,
                secondCurrency
            )
            binding.cashToCollectSecondCurrencyText.text = "($secondCurrencyPrice)"
        } else {
            binding.cashToCollectSecondCurrencyText.hide()
        }

        // This is the only place the confirm button is enabled.
        binding.confirmButton.isEnabled = true
    }

    private fun startPaymentCheck() {
        // Sends only the delivery ids; this is null when the delivery list extra was missing.
        viewModel.startCheckPayment(rideId, checkedDeliveries?.map { it.id })
    }

    private fun stopPaymentCheck() {
        viewModel.stopCheckPaymentTimer()
    }

    private fun observeViewModel() {
        // Loading, error and unverified responses change nothing, so the button stays disabled.
        viewModel.verifyPaymentResponse.observe(this) { response ->
            if (response is Resource.Success) {
                if (response.dataModel.verified) {
                    // The deliveries in the response are shown instead of the list from the
                    // intent; a null list leaves the screen unchanged.
                    response.dataModel.deliveries?.let { deliveries ->
                        showCashToCollect(deliveries)
                    }
                }
            }
        }
    }
}
