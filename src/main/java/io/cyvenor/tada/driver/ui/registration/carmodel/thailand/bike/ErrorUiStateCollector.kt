/*
 * Takes each emitted string and calls applyOnce with it, with the activity's engineCCEdit binding
 * as receiver.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

internal class ErrorUiStateCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        with(activity.binding.engineCCEdit) { applyOnce(value) }
    }
}
