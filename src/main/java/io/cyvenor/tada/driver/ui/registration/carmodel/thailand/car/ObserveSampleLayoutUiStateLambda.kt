/*
 * Pipes the activity's viewModel.uiState through SampleLayoutVisibilityFlow into
 * SampleLayoutVisibilityConsumer.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class ObserveSampleLayoutUiStateLambda(
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun observe() {
        // Suspends for as long as uiState keeps emitting.
        SampleLayoutVisibilityFlow(activity.viewModel.uiState)
            .collect(SampleLayoutVisibilityConsumer(activity))
    }
}
