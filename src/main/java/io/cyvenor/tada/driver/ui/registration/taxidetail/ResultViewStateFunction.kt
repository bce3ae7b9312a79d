/*
 * Returns the car search state's result view state from the screen state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal fun RegistrationDgTaxiDetailState.resultViewState() = carSearchState.resultViewState
