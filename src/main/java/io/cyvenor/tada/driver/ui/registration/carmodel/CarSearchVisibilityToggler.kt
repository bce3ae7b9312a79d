/*
 * Applies or removes the activity's input filters after each emitted Boolean: true sets the
 * filters up, false clears them.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CarSearchVisibilityToggler(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.setupInputFilters()
        } else {
            activity.clearInputFilters()
        }
    }
}
