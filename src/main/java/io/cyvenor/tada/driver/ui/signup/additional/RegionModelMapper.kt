package io.cyvenor.tada.driver.ui.signup.additional

/**
 * 추가 정보 상태를 지역 설정 UI 모델로 매핑한다.
 * map additional-info state to region UI model.
 */
internal object RegionModelMapper {
    /**
     * Plain projection of the available region codes and the default country.
     */
    fun map(state: AdditionalInfoUiState): AdditionalInfoUiState.RegionUiModel {
        return state.regionModel
    }
}
