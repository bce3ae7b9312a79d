/*
 * Collects the province spinner list derived from the view model's UI state into a
 * ProvinceListConsumer bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class SecondUiStateCollectorCoroutine(private val activity: RegistrationTHCarModelActivity) {

    suspend fun collect() {
        ProvinceSpinnerListFlow(activity.viewModel.uiState).collect(ProvinceListConsumer(activity))
    }
}
