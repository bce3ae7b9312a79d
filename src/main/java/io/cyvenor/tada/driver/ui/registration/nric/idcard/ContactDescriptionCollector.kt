/*
 * Feeds each contact description emitted by the activity's view model into the activity's document
 * guide processor, which adds a layout for it inside the binding's description container.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import app.registration.content.ContactDescription
import kotlinx.coroutines.flow.collectLatest

class ShowContactDescriptionAction(
    private val activity: RegistrationIdCardActivity
) : suspend (ContactDescription) -> Unit {

    override suspend operator fun invoke(contactDescription: ContactDescription) {
        activity.documentGuideProcessor.addContactDescriptionLayout(contactDescription, activity.binding.descLayout)
    }
}

class ContactDescriptionCollector(private val activity: RegistrationIdCardActivity) {
    suspend fun collect() {
        // With collectLatest, a newer emission cancels the action still running for the previous
        // value; collect suspends for as long as the flow runs.
        activity.viewModel.showContactDescription
            .collectLatest(ShowContactDescriptionAction(activity))
    }
}
