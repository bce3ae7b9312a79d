package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.collectLatest

class ContactDescriptionCollector(private val activity: RegistrationIdCardActivity) {
    suspend fun collect() {
        // A new value cancels the action still running for the previous one.
        activity.viewModel.showContactDescription
            .collectLatest(ShowContactDescriptionAction(activity))
    }
}
