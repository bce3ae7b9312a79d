package io.cyvenor.tada.driver.ui.registration.carmodel

class CarPictureVisibilityMapper {

    /**
     * Extracts the flag that shows or hides the car picture section.
     */
    suspend operator fun invoke(state: CarModelUiState) = state.carPictureVisibility
}
