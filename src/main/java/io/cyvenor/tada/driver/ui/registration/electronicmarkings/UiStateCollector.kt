/*
 * Passes the view model's uiState flow through BackFileUrlInfoFlow and drops consecutive equal
 * values, so BackPictureFileCollector never receives the same value twice in a row.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class UiStateCollector(private val activity: RegistrationVehicleElectronicMarkingsActivity) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) = activity.getViewModel().uiState.run(::BackFileUrlInfoFlow)
        .distinctUntilChanged()
        .collect(BackPictureFileCollector(activity))
}
