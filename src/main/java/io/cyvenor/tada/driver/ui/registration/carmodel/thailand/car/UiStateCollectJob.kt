/*
 * Collects the view model's UI state through CarModelEditDisabledFlow into
 * RegistrationOffCollector6, without dropping repeated values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class UiStateCollectJob(private val activity: RegistrationTHCarModelActivity) {
    suspend fun invoke() = CarModelEditDisabledFlow(activity.viewModel.uiState).collect(
        RegistrationOffCollector6(activity)
    )
}
