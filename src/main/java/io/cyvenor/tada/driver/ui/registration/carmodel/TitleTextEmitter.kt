/*
 * Writes each emitted string straight into the title text view, replacing its previous text.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class TitleTextEmitter(
    private val activity: RegistrationDgCarModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.titleTV.text = value
    }
}
