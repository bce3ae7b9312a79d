/*
 * Writes each emitted title string into the screen's title view.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

internal class TitleTextCollector(private val activity: RegistrationIdCardActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.titleText.setText(value)
    }
}
