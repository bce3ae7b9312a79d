/*
 * Extracts the nullable image upload button state from registration state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

internal fun ImageUploadButtonStateMapper(
    state: RegistrationDetailsState
): ImageUploadUiState? = state.imageUploadButtonUiState
