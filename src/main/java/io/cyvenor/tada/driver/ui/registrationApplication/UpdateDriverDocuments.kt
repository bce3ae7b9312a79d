/*
 * A DocumentItem row holding a ChangeApplicationType and a listener taking that type; unlike
 * ConsentItem, its status and section have no defaults.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import io.cyvenor.tada.driver.model.ChangeApplicationType

data class UpdateDriverDocuments(
    override val text: String,
    override var documentStatusType: DocumentStatus2,
    override var viewType: RegistrationSection,
    override var isInitialBindingDone: Boolean = false,
    val changeApplicationType: ChangeApplicationType,
    val listener: (ChangeApplicationType) -> Unit
) : DocumentItem
