/*
 * Renders each emitted ReceivingUiState onto the fragment's bottom sheet. The sheet is hidden
 * while loading. In the default state it is filled with rating, acceptance, trip count and
 * formatted earnings, and then expanded or collapsed. The placeholder state changes only
 * visibility.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.core.view.isGone
import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetStateCollector(private val fragment: ReceivingDetailFragment) : FlowCollector<ReceivingUiState> {
    override suspend fun emit(state: ReceivingUiState) {
        // Visible for every state except LoadingState, so PlaceholderState shows the sheet with
        // whatever content it last held.
        fragment.binding.bottomSheet.isGone = state == ReceivingUiState.LoadingState
        when (state) {
            is ReceivingUiState.DefaultState -> {
                // The online state is read once as a current value, not collected, so an online
                // change alone does not redraw the sheet here.
                fragment.binding.bottomSheet.updateUi(
                    fragment.receivingViewModel.onlineStateFlow.value,
                    state.rate,
                    state.acceptRatio,
                    state.completedTripCount,
                    state.currency,
                    if (state.isExpanded) 1f else 0f,
                    fragment.priceFormatter.applyCurrencyFormat(state.totalEarned, state.currency)
                )
                fragment.postExpandBottomSheet(state.isExpanded)
            }
            ReceivingUiState.LoadingState -> {}
            ReceivingUiState.PlaceholderState -> {}
        }
    }
}
