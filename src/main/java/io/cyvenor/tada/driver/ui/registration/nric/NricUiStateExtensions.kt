package io.cyvenor.tada.driver.ui.registration.nric

/**
 * Inputs show only while no OblaVo model is set.
 */
val NricUiState.isRegistrationInputVisible
    get() = oblaVoUiModel == null

/**
 * A null isEditable hides the button, as false does.
 */
val NricUiState.isSaveButtonVisible
    get() = isEditable == true
