package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/** The maker field's chosen entry, null while nothing is chosen. */
class CarSearchInputFieldCollector : suspend (CarModelUiState) -> CarSearchState.InputFieldViewState? {
    override suspend fun invoke(state: CarModelUiState): CarSearchState.InputFieldViewState? =
        state.carSearchState.inputFieldViewState
}
