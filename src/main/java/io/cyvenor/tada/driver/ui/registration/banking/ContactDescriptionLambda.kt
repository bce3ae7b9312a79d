/*
 * Adds a layout for each received contact description to the activity's description container,
 * delegating the work to the activity's document guide processor.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.registration.content.ContactDescription

internal class ContactDescriptionLambda(private val activity: RegistrationDgBankingActivity) : suspend (ContactDescription) -> Unit {
    override suspend operator fun invoke(contactDescription: ContactDescription) {
        activity.documentGuideProcessor.addContactDescriptionLayout(
            contactDescription,
            activity.binding.descLayout
        )
    }
}
