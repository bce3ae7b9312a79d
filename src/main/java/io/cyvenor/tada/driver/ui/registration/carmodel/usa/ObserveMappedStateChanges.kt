/*
 * Maps each view-model state with CarPlateMapper, skips consecutive equal results and hands the
 * rest to PlateNumberUpdater; mapLatest abandons a mapping overtaken by a newer state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class ObserveMappedStateChanges(private val activity: RegistrationUSACarModelActivity) {
    suspend fun observe() {
        activity.viewModel.state
            .mapLatest(CarPlateMapper())
            .distinctUntilChanged()
            .collect(
                PlateNumberUpdater(activity)
            )
    }
}
