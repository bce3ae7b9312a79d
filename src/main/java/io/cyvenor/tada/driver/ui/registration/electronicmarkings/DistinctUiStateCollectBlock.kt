/*
 * Collects the front file-info flow built over the view model's uiState, passing a value to
 * FrontFileInfoCollector only when it differs from the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctUiStateCollectBlock(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) {
    suspend fun collect() {
        FrontFileUrlInfoFlow(activity.viewModel.uiState).distinctUntilChanged()
            .collect(FrontFileInfoCollector(activity))
    }
}
