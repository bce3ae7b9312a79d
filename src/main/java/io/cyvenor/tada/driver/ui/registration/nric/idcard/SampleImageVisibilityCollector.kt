/*
 * Shows the sample image layout for true and sets it to GONE for false, so it takes no space.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class SampleImageVisibilityCollector(private val activity: RegistrationIdCardActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.sampleImageLayout.setVisibility(if (value) View.VISIBLE else View.GONE)
    }
}
