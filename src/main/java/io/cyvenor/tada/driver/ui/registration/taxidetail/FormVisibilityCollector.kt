/*
 * Sets up the activity's input filters when true is emitted and clears them when false is emitted.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class FormVisibilityCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) activity.setupInputFilters() else activity.clearInputFilters()
    }
}
