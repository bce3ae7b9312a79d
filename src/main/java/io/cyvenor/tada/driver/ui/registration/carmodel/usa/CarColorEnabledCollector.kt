/*
 * Watches the view model's state, maps each value with DocumentSavedMapper, and hands only changed
 * results to a NextStepCollector bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarColorEnabledCollector(
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun run() {
        // mapLatest cancels an unfinished mapping when a newer state arrives.
        activity.viewModel.state
            .mapLatest(DocumentSavedMapper())
            .distinctUntilChanged()
            .collect(
                NextStepCollector(
                    activity
                )
            )
    }
}
