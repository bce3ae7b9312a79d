/*
 * Writes each emitted string into the activity's titleText binding view with setText, replacing
 * the text shown before.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class TitleTextSetter(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.titleText.setText(value)
    }
}
