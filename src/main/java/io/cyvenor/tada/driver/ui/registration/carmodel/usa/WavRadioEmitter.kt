/*
 * Mirrors an emitted Boolean onto the rbWavGroup radio group.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

internal class WavRadioEmitter(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // true checks rbWavYes and false checks rbWavNo, so exactly one of the two stays selected.
        val id = if (value) activity.binding.rbWavYes.id else activity.binding.rbWavNo.id
        activity.binding.rbWavGroup.check(id)
    }
}
