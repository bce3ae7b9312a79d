/*
 * Hands each value NricFrontUrlFlow derives from the NRIC view model's UI state to
 * NricFrontUrlEmitter, dropping consecutive repeats.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.distinctUntilChanged

class NricFrontUrlUiCollector(private val activity: RegistrationNRICActivity) {
    suspend fun collect() {
        NricFrontUrlFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(NricFrontUrlEmitter(activity))
    }
}
