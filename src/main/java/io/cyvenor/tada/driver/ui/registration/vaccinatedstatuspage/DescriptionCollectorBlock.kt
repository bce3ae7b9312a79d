/*
 * Pushes each document description UI model from the view model into an UploadDescriptionLayout; a
 * newer value cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.collectLatest

internal class DescriptionCollectorBlock(private val activity: RegistrationDgVaccinatedStatusActivity) {
    suspend fun collect() {
        activity.viewModel.documentDescriptionUiModel
            .collectLatest(UploadDescriptionLayout(activity))
    }
}
