/*
 * Collects WatchedFlow20 over the view model's uiState into CarModelYearHintSetter, and suspends
 * while that collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class UiStateCollectingCoroutine(
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun run() {
        WatchedFlow20(activity.viewModel.uiState).collect(CarModelYearHintSetter(activity))
    }
}
