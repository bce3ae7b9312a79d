package io.cyvenor.tada.driver.ui.signup.additional

/**
 * 추가 정보 상태를 긴급 연락처 전화번호 UI 모델로 매핑한다.
 * map additional-info state to emergency-phone UI model.
 */
internal object EmergencyPhoneUiModelMapper {
    /**
     * Plain projection; text, label and error come from this model.
     */
    fun map(state: AdditionalInfoUiState): AdditionalInfoUiState.EmergencyPhoneEditUiModel {
        return state.emergencyPhoneEditUiModel
    }
}
