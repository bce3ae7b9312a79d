/*
 * Sets whether the license plate province spinner can be edited from each emitted Boolean, so the
 * latest value wins.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class EditableConsumer(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity
            .binding
            .licensePlateProvinceSpinner
            .setEditable(value)
    }
}
