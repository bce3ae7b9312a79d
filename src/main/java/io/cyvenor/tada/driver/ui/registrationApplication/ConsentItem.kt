/*
 * A consent row as a DocumentItem, defaulting to NoStatus and the Consent section, with a checked
 * flag and a Boolean callback.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

data class ConsentItem(
    override val text: String,
    override var documentStatusType: DocumentStatus2 = DocumentStatus2.NoStatus,
    override var viewType: RegistrationSection = RegistrationSection.Consent,
    override var isInitialBindingDone: Boolean = false,
    var checked: Boolean,
    val listener: (Boolean) -> Unit
) : DocumentItem
