/*
 * Passes each non-null ContactDescription to the activity's documentGuideProcessor to add into
 * descContactLayout.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import app.registration.content.ContactDescription

class DocumentGuideContactLayoutCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) {

    suspend operator fun invoke(item: ContactDescription?) {
        // Null items add no layout.
        item ?: return

        activity.documentGuideProcessor.addContactDescriptionLayout(item, activity.binding.descContactLayout)
    }
}
