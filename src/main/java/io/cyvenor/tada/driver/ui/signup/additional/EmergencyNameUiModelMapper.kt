package io.cyvenor.tada.driver.ui.signup.additional

/**
 * 추가 정보 상태를 긴급 연락처 이름 UI 모델로 매핑한다.
 * map additional-info state to emergency-name UI model.
 */
internal object EmergencyNameUiModelMapper {
    /**
     * Plain projection; the text and error message both come from this model.
     */
    fun map(state: AdditionalInfoUiState): AdditionalInfoUiState.EmergencyNameEditUiModel {
        return state.emergencyNameEditUiModel
    }
}
