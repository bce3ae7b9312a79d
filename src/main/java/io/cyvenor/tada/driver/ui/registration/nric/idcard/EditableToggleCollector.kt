/*
 * Toggles editing: approved mode is set to the opposite of the flag, and each upload button
 * receives the flag itself.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

internal class EditableToggleCollector(private val activity: RegistrationIdCardActivity) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(editable: Boolean) {
        activity.setDocumentApprovedMode(!editable)
        activity.uploadButtons.forEach { it.setEditable(editable) }
    }
}
