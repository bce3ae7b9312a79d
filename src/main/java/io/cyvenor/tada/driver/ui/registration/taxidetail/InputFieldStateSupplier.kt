/*
 * Returns the same input-field view state that inputFieldViewState returns, read from
 * carSearchState.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal fun RegistrationDgTaxiDetailState.currentInputFieldViewState() = carSearchState.inputFieldViewState
