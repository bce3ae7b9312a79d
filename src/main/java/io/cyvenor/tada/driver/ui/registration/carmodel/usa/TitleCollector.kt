/*
 * Writes each emitted title string into the title text view, replacing the previous text.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.titleTV.setText(value)
    }
}
