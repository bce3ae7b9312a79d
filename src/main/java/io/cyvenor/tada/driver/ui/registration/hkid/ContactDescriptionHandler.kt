/*
 * Adds a non-null contact description to the activity's description container through its document
 * guide processor.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import app.registration.content.ContactDescription

class ContactDescriptionHandler(
    private val activity: RegistrationDgHKIDActivity,
) {
    fun handle(description: ContactDescription?) {
        if (description == null) return

        activity.documentGuideProcessor.addContactDescriptionLayout(description, activity.binding.descLayout)
    }
}
