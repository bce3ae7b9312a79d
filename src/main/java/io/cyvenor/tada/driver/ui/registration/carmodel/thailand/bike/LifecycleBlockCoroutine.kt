/*
 * Suspends while SaveButtonVisibilityFlow, built over the view model's uiState, is collected into
 * a SaveButtonVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class LifecycleBlockCoroutine(private val activity: RegistrationTHBikeModelActivity) {
    suspend fun collect() {
        SaveButtonVisibilityFlow(activity.viewModel.uiState).collect(SaveButtonVisibilityCollector(activity))
    }
}
