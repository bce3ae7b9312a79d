/*
 * Passes each deliveryToggleStatus value to DeliveryVisibilityLambda with no lifecycle gating,
 * suspending until the flow ends or the caller is cancelled.
 */
package app.welretor

import kotlinx.coroutines.flow.collectLatest

class DeliveryToggleStatusCollector(
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        bottomSheet.viewModel.deliveryToggleStatus
            .collectLatest(DeliveryVisibilityLambda(bottomSheet))
    }
}
