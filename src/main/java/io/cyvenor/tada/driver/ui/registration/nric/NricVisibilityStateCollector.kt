/*
 * Maps the view model's uiState through ResidentialAddressEditFlow into AddressTextCollector;
 * distinctUntilChanged drops consecutive equal values so repeated state emissions aren't passed on
 * again.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.distinctUntilChanged

class NricVisibilityStateCollector(private val activity: RegistrationNRICActivity) {
    suspend fun collect() {
        ResidentialAddressEditFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(AddressTextCollector(activity))
    }
}
