package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/** The guide or contact part of the state. */
class UiStateMapper : suspend (CarModelUiState) -> CarSearchEvent {
    override suspend fun invoke(state: CarModelUiState): CarSearchEvent = state.descriptionUiState
}
