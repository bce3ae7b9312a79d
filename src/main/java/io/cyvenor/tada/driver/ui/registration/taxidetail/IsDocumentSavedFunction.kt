/*
 * Returns the state's isDocumentSaved flag through an extension function.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal fun RegistrationDgTaxiDetailState.isDocumentSaved() = isDocumentSaved
