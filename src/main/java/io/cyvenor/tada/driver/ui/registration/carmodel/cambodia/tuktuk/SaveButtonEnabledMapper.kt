/*
 * Gets the save button's enabled flag by asking the UiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

fun saveButtonEnabledMapper(uiState: UiState): Boolean = uiState.isSaveButtonEnabled()
