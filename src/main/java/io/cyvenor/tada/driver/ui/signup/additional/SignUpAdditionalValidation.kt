/*
 * Marks the email invalid only when its field is visible, non-blank and fails isValidEmail, so
 * blank input passes.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import app.ui.isValidEmail

val AdditionalInfoUiState.emailInvalid: Boolean
    get() = emailEditUiModel.visible &&
            emailEditUiModel.inputText.isNotBlank() &&
            !emailEditUiModel.inputText.isValidEmail()
