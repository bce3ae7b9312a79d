/*
 * Pushes each document-guide value from the view model into GuideInfoLayouts; a newer value
 * cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.collectLatest

internal class GuideCollectorBlock(private val activity: RegistrationDgVaccinatedStatusActivity) {
    suspend fun collect() {
        activity.viewModel.getDocumentGuide
            .collectLatest(GuideInfoLayouts(activity))
    }
}
