/*
 * Maps each UI state through SaveButtonEnabledMapper, cancelling an unfinished mapping when a
 * newer state arrives, and passes only changed results to SaveButtonEnabler, so it runs once per
 * flip.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class SaveButtonEnabledUiCollector (private val scope: CoroutineScope, private val callback : RegistrationDgVehicleDetailsActivity) {
    suspend fun collect() {
        callback.viewModel.uiState
            .mapLatest(SaveButtonEnabledMapper())
            .distinctUntilChanged()
            .collect(SaveButtonEnabler(callback))
    }
}
