/*
 * Returns the car search state's input-field view state from the screen state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal fun RegistrationDgTaxiDetailState.inputFieldViewState() = carSearchState.inputFieldViewState
