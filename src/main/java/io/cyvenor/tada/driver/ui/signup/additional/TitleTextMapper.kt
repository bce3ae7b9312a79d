package io.cyvenor.tada.driver.ui.signup.additional

/**
 * 추가 정보 상태를 화면 타이틀 텍스트로 매핑한다.
 * map additional-info state to title text.
 */
internal object TitleTextMapper {
    /**
     * Plain projection of the title text; it holds no formatting logic.
     */
    fun map(state: AdditionalInfoUiState): String {
        return state.titleText
    }
}
