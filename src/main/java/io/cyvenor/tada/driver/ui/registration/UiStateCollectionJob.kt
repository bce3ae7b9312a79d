/*
 * Collects TitleTextFlow over uiState into UploadTypeCollector, finishing each value before taking
 * the next.
 */
package io.cyvenor.tada.driver.ui.registration

class UiStateCollectionJob(private val activity: RegistrationInsuranceActivity) {

    suspend fun collect() = TitleTextFlow(activity.viewModel.uiState).collect(UploadTypeCollector(activity))
}
