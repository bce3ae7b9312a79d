/*
 * Effects the balance detail screen emits: finishing it, opening a ride's job history detail, or
 * copying text to the clipboard.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import io.cyvenor.tada.driver.model.response.RideModel
import app.mvi.UiEffect

sealed interface BalanceDetailEffect : UiEffect {
    data object Finish : BalanceDetailEffect
    data class GoToJobHistoryDetail(val rideModel: RideModel) : BalanceDetailEffect
    data class CopyToClipboard(val text: String) : BalanceDetailEffect
}
