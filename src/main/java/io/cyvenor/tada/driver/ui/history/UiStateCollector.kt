/*
 * Each emitted UI state replaces the Compose content of the address view. A Visible state draws
 * TripAddressItem inside the app theme. Any other state sets empty content, which clears the item
 * shown before.
 */
package io.cyvenor.tada.driver.ui.history

import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

internal class UiStateCollector(
    private val activity: HistoryDetailActivity,
) : FlowCollector<UiState> {
    override suspend fun emit(uiState: UiState) {
        activity.binding.historyInfoView.addressView.setContent {
            when (uiState) {
                is UiState.Visible -> {
                    TadaDriverTheme {
                        TripAddressItem(uiModel = uiState.uiModel)
                    }
                }

                else -> Unit
            }
        }
    }
}
