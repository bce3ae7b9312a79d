/*
 * Receives holder name strings and passes each one to applyOnce on the activity's holderNameEdit
 * binding view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

internal class HolderNameObserver(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.holderNameEdit.applyOnce(value)
    }
}
