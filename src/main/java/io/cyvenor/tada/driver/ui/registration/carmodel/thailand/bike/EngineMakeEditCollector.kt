/*
 * Hands each emitted engine make string to applyOnce on the activity's engine make edit view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
internal class EngineMakeEditCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.engineMakeEdit.applyOnce(value)
    }
}
