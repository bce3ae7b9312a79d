/*
 * When true is emitted, both sample image layouts are shown. When false is emitted, both are set
 * to GONE and take no space, so the two layouts always share the same visibility.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SampleImageVisibilityCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carPhotoSampleImageLayout.visibility = if (value) View.VISIBLE else View.GONE
        activity.binding.vehicleRegisterSampleImageLayout.visibility = if (value) View.VISIBLE else View.GONE
    }
}
