/*
 * Maps each view model state with SaveButtonEnabledMapper and sends the results to a
 * SaveButtonEnabledUpdater that acts on the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarModelStateCollector(
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun run() {
        // distinctUntilChanged lets the updater run only when the mapped value differs from the
        // previous one.
        activity.viewModel.state
            .mapLatest(SaveButtonEnabledMapper())
            .distinctUntilChanged()
            .collect(
                SaveButtonEnabledUpdater(
                    activity
                )
            )
    }
}
