/*
 * Adds a contact description block to the activity's description layout through the document guide
 * processor. A null contact adds nothing.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import app.registration.content.ContactDescription

class ContactDescriptionCollector(private val activity: RegistrationDgNRICActivity) {
    suspend operator fun invoke(contact: ContactDescription?) {
        contact?.also {
            val descLayout = activity.binding.descLayout
            activity.documentGuideProcessor.addContactDescriptionLayout(it, descLayout)
        }
    }
}
