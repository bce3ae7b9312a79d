/*
 * Sets the taxi check box to each emitted flag.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class TaxiCheckCollector(private val activity: RegistrationDgTaxiDetailActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // An equal flag returns early, so the box changes only when the value differs.
        if (activity.binding.taxiCheckCheckBox.isChecked == value) return
        activity.binding.taxiCheckCheckBox.isChecked = value
    }
}
