/*
 * Calls setDocumentApprovedMode with the inverted flag, so true turns that mode off.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal fun RegistrationTHBikeModelActivity.updateDocumentApprovedMode(value: Boolean) {
    setDocumentApprovedMode(!value)

}
