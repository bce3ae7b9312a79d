/*
 * Draws each ReceivingUiState on the fragment's rolling layout, which is shown for every state
 * except EmptyState. Content plays the achieved-mission animation, and an item list launches a
 * loader job.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UiStateCollector(
    private val fragment: ReceivingDetailFragment,
    private val scope: CoroutineScope
) : FlowCollector<ReceivingUiState> {
    override suspend fun emit(value: ReceivingUiState) {
        // Stops the loader job launched for an earlier item list.
        fragment.job?.cancel()
        fragment.binding.rollingLayout.apply {
            this.root.visibility = if (value != ReceivingUiState.EmptyState) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.updateMapPadding(false)
            when (value) {
                is ReceivingUiState.ContentState ->
                    fragment.startAchievedMissionAnimation(this, value.content)
                is ReceivingUiState.ItemListState ->
                    fragment.job = scope.launch(block = ItemListLoader(fragment, this, value))
                ReceivingUiState.EmptyState -> Unit
            }
        }
    }
}
