package io.cyvenor.tada.driver.ui.registration.licenseselect

/**
 * sing pass view와 자격증 입력 카드가 동시에 보이지 않도록 활성 여부를 판단한다.
 */
fun UiState.isRegistrationInputVisible(): Boolean = oblaVoUiModel == null

/**
 * 저장 버튼은 sing pass 없이 편집 가능한 입력 상태에서만 노출한다.
 */
fun UiState.isSaveButtonVisible(): Boolean = oblaVoUiModel == null && isEditable == true
