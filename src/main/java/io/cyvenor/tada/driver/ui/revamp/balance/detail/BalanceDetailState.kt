/*
 * Immutable state for the balance detail screen, combining amount, currency, prioritized texts and
 * receipt rows with an optional ride or mission detail.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import balance.usecase.PrioritizedText
import io.cyvenor.tada.driver.model.RegionConfiguration
import app.mvi.UiState
import app.receipt.ReceiptDetailItem

data class BalanceDetailState(
    override val loading: Boolean,
    val currency: String,
    val amount: AmountModel?,
    val isAppOrder: Boolean,
    val contentList: List<PrioritizedText>,
    val rideDetailModel: RideDetailModel?,
    val missionDetailModel: MissionDetailModel?,
    val receiptDetailList: List<ReceiptDetailItem>
) : UiState {

    /**
     * Returns a copy that differs only in the loading flag, so every other field is kept.
     */
    override fun updateLoading(loading: Boolean): BalanceDetailState = copy(loading = loading)

    /**
     * Amount held as ready-made display text, plus a strike flag for how it is shown.
     */
    data class AmountModel(
        val text: String,
        val strike: Boolean
    )

    data class RideDetailModel(
        val rideId: String,
        val date: String,
        val locationList: List<String>,
        val region: RegionConfiguration?,
        val isTipTransaction: Boolean
    )

    data class MissionDetailModel(
        val title: String,
        val date: String,
        val description: String
    )
}
