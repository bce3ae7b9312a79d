/*
 * Flow collector that makes the activity's nricEdit visible on true and GONE on false, so a hidden
 * field takes no layout space.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class NricVisibilityEmitter(private val activity: RegistrationNRICActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.nricEdit.visibility = if (value) View.VISIBLE else View.GONE
    }
}
