/*
 * Pairs this state's seat count with its editable flag as one value.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

internal suspend fun CarDetailUiState.SeatsEditableMapper() = numberOfSeats to isEditable
