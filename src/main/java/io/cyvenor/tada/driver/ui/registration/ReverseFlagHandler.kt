/*
 * Sets document approved mode to the opposite of each received flag.
 */
package io.cyvenor.tada.driver.ui.registration

class ReverseFlagHandler(
    private val activity: RegistrationInsuranceActivity
) {
    suspend operator fun invoke(enabled: Boolean) {
        activity.setDocumentApprovedMode(!enabled)
    }
}
