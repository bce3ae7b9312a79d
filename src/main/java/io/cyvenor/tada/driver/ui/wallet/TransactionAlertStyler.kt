/*
 * Collects PinNavigation values and restyles the top-up alert for each one. Cancel and Confirm get
 * white text and the plain stroke background, and every other value gets hint text and the blue
 * stroke background.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the top-up alert colour, amount background and confirm button for each state.
 */
class TransactionAlertStyler(private val activity: WalletActivity) : FlowCollector<PinNavigation> {
    override suspend fun emit(value: PinNavigation) {
        val textColor = when (value) {
            is PinNavigation.Cancel, is PinNavigation.Confirm -> R.color.white
            else -> R.color.hint
        }
        activity.topUpBinding.tvTransactionAlert.setTextColor(
            ContextCompat.getColor(activity.context, textColor)
        )

        val background = when (value) {
            is PinNavigation.Cancel, is PinNavigation.Confirm ->
                R.drawable.topup_layout_stroke_background
            else -> R.drawable.topup_layout_stroke_background_blue
        }
        activity.topUpBinding.topupAmountLayout.setBackgroundResource(background)
        // Only Finish enables the confirm button, so Cancel and Confirm leave it disabled even
        // though they share styling.
        activity.topUpBinding.topupConfirmButton.isEnabled = value == PinNavigation.Finish
    }
}
