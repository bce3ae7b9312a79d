package io.cyvenor.tada.driver.ui.registration.electronicmarkings

/**
 * Plain collect handles each value fully before taking the next one.
 */
internal suspend fun RegistrationVehicleElectronicMarkingsActivity.watchUiStateFirstBlock() {
    // Collects a flow derived from the UI state and hands each value to the activity
    viewModel.uiState.titleFlow().collect(TitleCollector(this))
}
