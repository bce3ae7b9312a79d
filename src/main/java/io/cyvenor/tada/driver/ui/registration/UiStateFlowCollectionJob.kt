/*
 * Passes SampleLayoutVisibilityFlow values built from uiState to SampleImageVisibilityCollector,
 * handling each one fully before the next.
 */
package io.cyvenor.tada.driver.ui.registration

class UiStateFlowCollectionJob(private val activity: RegistrationInsuranceActivity) {
    suspend fun collect() = SampleLayoutVisibilityFlow(activity.viewModel.uiState).collect(SampleImageVisibilityCollector(activity))
}
