package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/** Whether the form is complete enough to save. */
class SaveButtonEnabledProducer : suspend (CarModelUiState) -> Boolean {
    override suspend fun invoke(state: CarModelUiState): Boolean = state.isSaveButtonEnabled()
}
