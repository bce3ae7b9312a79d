/*
 * Writes the plate text from a CarPlateData into the activity's plate field.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.model.registration.CarPlateData
import kotlinx.coroutines.flow.FlowCollector

internal class LicensePlateCollector(private val activity: RegistrationDgTaxiDetailActivity) :
    FlowCollector<CarPlateData> {
    override suspend fun emit(value: CarPlateData) {
        // Equal text returns early, so an unchanged plate is not written again.
        if (activity.binding.taxiLicensePlateEdit.text == value.value) return
        activity.binding.taxiLicensePlateEdit.text = value.value
    }
}
