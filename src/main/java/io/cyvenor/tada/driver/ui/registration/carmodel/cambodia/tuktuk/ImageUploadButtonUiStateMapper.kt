/*
 * Picks the optional image upload button state out of a UiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

fun imageUploadButtonUiStateMapper(uiState: UiState): ImageUploadButtonUiState? = uiState.imageUploadButtonUiState
