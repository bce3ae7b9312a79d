package io.cyvenor.tada.driver.ui.registrationApplication

/**
 * The status checks of the document screens, called through one object.
 */
object ApplicationStatusHelper {
    fun isContentEditable(status: DocumentStatus): Boolean = status.isContentEditable()

    fun isContactVisible(status: DocumentStatus): Boolean = status.isContactVisible()
}
