/*
 * Suspending callback that passes a ContactDescription to the activity's documentGuideProcessor,
 * which adds the matching layout into the contact description container.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.registration.content.ContactDescription

/**
 * 연락처 설명 레이아웃 생성
 */
internal class ContactDescriptionLayout(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (ContactDescription) -> Unit {
    override suspend fun invoke(contactInfo: ContactDescription) {
        // The target container is read from the activity binding each time this runs.
        activity.documentGuideProcessor.addContactDescriptionLayout(
                contactInfo,
                activity.binding.contactDescLayout
        )
    }
}
