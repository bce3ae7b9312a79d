package io.cyvenor.tada.driver.ui.signup.additional

/**
 * 추가 정보 상태에서 형식 검증 필요 여부를 판정한다.
 * determine format-validation requirement.
 */
internal object FormatValidationRequiredMapper {
    /**
     * Only reads the state; the driver-specific rule lives in AdditionalInfoUiState.
     */
    fun map(state: AdditionalInfoUiState): Boolean {
        return state.isFormatValidationRequiredForDriver
    }
}
