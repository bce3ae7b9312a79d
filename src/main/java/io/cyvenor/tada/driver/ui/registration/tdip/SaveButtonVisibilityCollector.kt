/*
 * Shows the save button when true is emitted. When false is emitted it sets the button to GONE, so
 * it takes up no layout space.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(
    private val activity: RegistrationTdipActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
