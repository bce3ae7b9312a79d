/*
 * Pushes each value of the view model's contact-description flow into a ContactDescriptionLayout;
 * a newer value cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.collectLatest

internal class ContactCollectorBlock(private val activity: RegistrationDgVaccinatedStatusActivity) {
    suspend fun collect() {
        activity.viewModel.showContactDescription
            .collectLatest(ContactDescriptionLayout(activity))
    }
}
