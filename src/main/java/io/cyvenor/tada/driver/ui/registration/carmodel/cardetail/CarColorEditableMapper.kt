/*
 * Pairs this state's car color with its editable flag as one value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

internal suspend fun CarDetailUiState.CarColorEditableMapper() = carColor to isEditable
