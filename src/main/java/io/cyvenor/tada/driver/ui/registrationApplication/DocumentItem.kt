/*
 * Common row shape: fixed text, mutable status, section and binding flag.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

interface DocumentItem {
    val text: String
    var documentStatusType: DocumentStatus2
    var viewType: RegistrationSection
    var isInitialBindingDone: Boolean
}
