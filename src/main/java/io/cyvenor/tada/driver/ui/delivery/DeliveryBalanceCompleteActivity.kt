/*
 * Shows a delivery completion summary built from a ride and a delivery ride read from the
 * launching intent. createIntent packs both models as extras. onCreate sets the content view, then
 * bindContent fills the earning, a phase-specific message and a progress string. The confirm
 * button only closes the screen. Both extras are read lazily, on their first access inside
 * bindContent.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DeliveryCompleteBinding
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliveryStatus
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import javax.inject.Inject
import app.models.Currency
import app.bank.display.ProgressFormatter
import app.ui.hide
import app.ui.setOnSafeClickListener

@AndroidEntryPoint
class DeliveryBalanceCompleteActivity : DeliveryBalanceCompleteHiltActivity() {

    companion object {

        /**
         * Extra keys shared by createIntent and the two intent readers at the bottom; changing one
         * side alone leaves the matching field null.
         */
        const val EXTRA_DELIVERY_RIDE =
            "_DeliveryBalanceCompleteActivity/EXTRA_DELIVERY_RIDE"
        const val EXTRA_RIDE =
            "_DeliveryBalanceCompleteActivity/EXTRA_RIDE"

        /**
         * Either model may be null; bindContent falls back to defaults for each.
         */
        fun createIntent(
            context: Context,
            ride: RideModel?,
            deliveryRide: DeliveryRideModel?
        ): Intent {
            return Intent(context, DeliveryBalanceCompleteActivity::class.java)
                .putExtra(EXTRA_RIDE, ride)
                .putExtra(EXTRA_DELIVERY_RIDE, deliveryRide)
        }
    }

    /**
     * Yields null when the extra is absent, and every use below is null-safe.
     */
    private val ride by lazy { rideFromIntent() }
    private val deliveryRide by lazy { deliveryRideFromIntent() }

    /**
     * Unsynchronized lazy; it is only touched from onCreate and the click callback, both on the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DeliveryCompleteBinding.inflate(layoutInflater) }

    /**
     * lateinit, so reading it before injection throws; bindContent is its only reader.
     */
    @Inject
    lateinit var priceFormatter: PriceFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        keepScreenOn()
        bindContent()
        setupConfirmButton()
    }

    private fun bindContent() {
        binding.earnedGlobalMoneyText.hide()
        // Falls back to KHR when no ride was passed.
        val currency = ride?.currency ?: Currency.KHR

        // With no ride this assigns null, so the view shows no earning.
        binding.earnedLocalMoneyText.text = ride?.let {
            priceFormatter.applyPriceFormat(it.driverEarning, currency)
        }

        // Counts deliveries whose status marks the current phase as done. For example, in DROPOFF
        // with statuses FINISHED, FINISHED and one other, and a ride count of 3, actualCount is 2
        // and the pair (2, 3) is formatted. A null phase, an unlisted phase or a null delivery
        // list gives 0.
        val actualCount = when (deliveryRide?.deliveryPhase) {
            DeliveryPhase.PICKUP -> {
                binding.completeMessageText.setText(getString(R.string.text_order_collect_all_ordered_goods))
                deliveryRide?.deliveries?.count {
                    (it.status == DeliveryStatus.WAITING_AT_WAREHOUSE.status) //픽업 완료
                } ?: 0
            }
            DeliveryPhase.DROPOFF -> {
                binding.completeMessageText.setText(getString(R.string.text_order_delivered_all_ordered_goods))
                deliveryRide?.deliveries?.count {
                    (it.status == DeliveryStatus.FINISHED.status)   //배송 완료
                } ?: 0
            }
            DeliveryPhase.RETURN -> {
                binding.completeMessageText.setText(getString(R.string.text_order_delivered_all_ordered_goods))
                deliveryRide?.deliveries?.count {
                    (it.status == DeliveryStatus.RETURNED.status) //개별반품 완료
                } ?: 0
            }
            // TRANSFER counts the same warehouse-waiting status as PICKUP, but shows the delivered
            // message.
            DeliveryPhase.TRANSFER -> {
                binding.completeMessageText.setText(getString(R.string.text_order_delivered_all_ordered_goods))
                deliveryRide?.deliveries?.count {
                    (it.status == DeliveryStatus.WAITING_AT_WAREHOUSE.status) //환적 완료
                } ?: 0
            }
            else -> 0
        }

        // A missing delivery ride makes both arguments 0.
        binding.deliveryFinalRecordText.text = ProgressFormatter
            .getTotalOfProgressString(actualCount, deliveryRide?.count ?: 0)

    }

    private fun setupConfirmButton() {
        binding.confirmButton.setOnSafeClickListener { onConfirmClicked() }
    }

    /**
     * Closes without setting any result for the caller.
     */
    private fun onConfirmClicked() {
        finish()
    }

    private fun rideFromIntent() = intent.getParcelableExtra<RideModel>(EXTRA_RIDE)

    private fun deliveryRideFromIntent() = intent.getParcelableExtra<DeliveryRideModel>(EXTRA_DELIVERY_RIDE)
}
