/*
 * Enables or disables the save button for each emitted flag and writes it every time without
 * comparing.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class SaveEnabledCollector(private val activity: RegistrationDgTaxiDetailActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
