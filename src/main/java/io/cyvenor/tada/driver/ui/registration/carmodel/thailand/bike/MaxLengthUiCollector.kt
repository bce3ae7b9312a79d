/*
 * Collects the view model's uiState through MaxLengthFlow into a MaxLengthCollector for the
 * activity, and suspends while it emits.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope

internal class MaxLengthUiCollector(
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun collect(scope: CoroutineScope) {
        MaxLengthFlow(activity.viewModel.uiState).collect(
            MaxLengthCollector(activity),
        )
    }
}
