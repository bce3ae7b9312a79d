/*
 * Returns the state's isSGDriverTypeToAppliesFormat flag through an extension function.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal fun RegistrationDgTaxiDetailState.isSgDriverTypeToAppliesFormat() = isSGDriverTypeToAppliesFormat
