/*
 * Feeds the view model's uiState through EditDisabledFlowMapper into a
 * VehicleYearRegistrationCollector for the activity, and suspends while that flow emits.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope

internal class EditDisabledUiCollector(
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun collect(scope: CoroutineScope) {
        EditDisabledFlowMapper(activity.viewModel.uiState).collect(
            VehicleYearRegistrationCollector(activity),
        )
    }
}
