/*
 * Extracts the nullable car photo upload button state from CarUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

val DESC_CAR_PHOTO_BTN_STATE: suspend (CarUiState) -> ImageUploadButtonUiState? = { it.imageUploadButtonUiState }
