/*
 * Reacts to each receiving state by showing or hiding the rolling layout and starting the matching
 * animation. Only the Rolling case runs as a separate job, stored on the fragment.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class RollingLayoutStateCollector(
    private val detailFragment: ReceivingDetailFragment,
    private val scope: CoroutineScope,
) : FlowCollector<ReceivingState> {
    override suspend fun emit(value: ReceivingState) {
        // Stops the job from the previous Rolling state, so two rolling animations never run at
        // once.
        detailFragment.coroutineScope?.cancel()

        val rollingLayoutBinding = detailFragment.binding.rollingLayout
        // Idle hides the layout, and every other state shows it.
        rollingLayoutBinding.root.visibility = if (value == ReceivingState.Idle) View.GONE else View.VISIBLE
        detailFragment.updateMapPadding(false)
        when (value) {
            is ReceivingState.Achieved -> detailFragment.startAchievedMissionAnimation(
                rollingLayoutBinding,
                value.content,
            )
            is ReceivingState.Rolling -> detailFragment.coroutineScope = scope.launch {
                RollingItemsLauncher(detailFragment, rollingLayoutBinding, value)
            }
            ReceivingState.Idle -> Unit
        }
    }
}
