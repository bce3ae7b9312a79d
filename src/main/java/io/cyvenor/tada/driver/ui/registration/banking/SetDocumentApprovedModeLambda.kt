/*
 * Inverts the received approval flag before passing it to the activity's setDocumentApprovedMode.
 */
package io.cyvenor.tada.driver.ui.registration.banking

internal class SetDocumentApprovedModeLambda(private val activity: RegistrationDgBankingActivity) {
    suspend operator fun invoke(isApproved: Boolean) {
        activity.setDocumentApprovedMode(!isApproved)
    }
}
