/*
 * Pushes each check-record visibility value from the view model into CheckRecordVisibility; a
 * newer value cancels unfinished handling.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.collectLatest

internal class LayoutCollectorBlock(private val activity: RegistrationDgVaccinatedStatusActivity) {
    suspend fun collect() {
        activity.viewModel.checkRecordLayoutVisibility
            .collectLatest(CheckRecordVisibility(activity))
    }
}
