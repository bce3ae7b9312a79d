package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Collects the status options and the chosen status of [RegistrationVaccinatedStatusActivity]
 * side by side until the enclosing lifecycle block is cancelled.
 */
internal class ObserveViewModelBlock(private val activity: RegistrationVaccinatedStatusActivity) {

    suspend operator fun invoke() = coroutineScope {
        launch { activity.viewModel().spinnerList.collect(MessageListCollector(activity)) }
        launch { activity.viewModel().vaccinationStatus.collect(VaccinationStatusCollector(activity)) }
    }
}
