/*
 * Copies each emitted Boolean onto the save button's enabled state, so the latest value wins.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEmitter(private val activity: RegistrationTaxiDetailActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
