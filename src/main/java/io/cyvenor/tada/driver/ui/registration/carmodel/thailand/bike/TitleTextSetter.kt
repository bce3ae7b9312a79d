/*
 * Writes each emitted string into the bike model screen's title text view, replacing whatever it
 * showed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class TitleTextSetter(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.titleText.text = value
    }
}
