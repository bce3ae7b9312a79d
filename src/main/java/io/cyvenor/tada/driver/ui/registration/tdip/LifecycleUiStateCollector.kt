/*
 * Passes expiry date picker states from the view model to the activity's DateOfExpiryCollector.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipActivity.DateOfExpiryCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class LifecycleUiStateCollector(private val activity: RegistrationTdipActivity) {
    suspend fun collect() {
        activity.viewModel.uiState
            .let(::DistinctDateOfExpiryFlow)
            .distinctUntilChanged()
            .collect(DateOfExpiryCollector(activity))
    }
}
