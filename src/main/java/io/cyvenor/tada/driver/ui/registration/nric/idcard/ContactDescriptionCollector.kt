package io.cyvenor.tada.driver.ui.registration.nric.idcard

import app.registration.content.ContactDescription

class ContactDescriptionCollector(
    private val activity: RegistrationIdCardActivity
) {

    /**
     * Each call passes descLayout to addContactDescriptionLayout; nothing here clears descLayout
     * first.
     */
    suspend operator fun invoke(contactDescription: ContactDescription) {
        activity.documentGuideProcessor.addContactDescriptionLayout(contactDescription, activity.binding.descLayout)
    }
}
