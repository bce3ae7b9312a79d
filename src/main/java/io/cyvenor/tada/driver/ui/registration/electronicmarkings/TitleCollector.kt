/*
 * Writes each emitted title into the activity's title text view, replacing the text that was there
 * before.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : FlowCollector<String> {
    override suspend fun emit(title: String) {
        activity.binding.titleText.setText(title)
    }

}
