package io.cyvenor.tada.driver.ui.signup.additional

/**
 * 추가 정보 상태를 이메일 입력 UI 모델로 매핑한다.
 * map additional-info state to email-edit UI model.
 */
internal object EmailEditUiModelMapper {
    /**
     * Plain projection; visibility and text both come from this model.
     */
    fun map(state: AdditionalInfoUiState): AdditionalInfoUiState.EmailEditUiModel {
        return state.emailEditUiModel
    }
}
