/*
 * Adapts the activity's documentGuideProcessor into a suspend callback that takes a nullable
 * ContactDescription.
 */
package io.cyvenor.tada.driver.ui.registration

import app.registration.content.ContactDescription

class ContactDescriptionUpdater(
    private val activity: RegistrationInsuranceActivity,
) : suspend (ContactDescription?) -> Unit {
    override suspend fun invoke(value: ContactDescription?) {
        // A null value does nothing; otherwise the layout is added into binding.descLayout.
        value?.let { description ->
            with(activity) {
                documentGuideProcessor.addContactDescriptionLayout(description, binding.descLayout)
            }
        }
    }
}
