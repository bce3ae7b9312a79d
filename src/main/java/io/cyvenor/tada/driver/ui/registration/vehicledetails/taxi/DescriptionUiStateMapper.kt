package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

/**
 * 매퍼: 설명 UI 상태를 전달합니다.
 */
internal class DescriptionUiStateMapper {
    /**
     * Declared suspend so it fits a suspending map step, but it never suspends.
     */
    suspend fun map(uiState: TaxiVehicleDetailsUiState) = uiState.descriptionUiState
}
