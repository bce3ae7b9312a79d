/*
 * Shows or hides the car photo and vehicle register sample image layouts together, driven by one
 * Boolean.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SampleLayoutVisibilityConsumer(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden layout takes no space in its parent.
        activity.binding.carPhotoSampleImageLayout.visibility = if (value) View.VISIBLE else View.GONE
        activity.binding.vehicleRegisterSampleImageLayout.visibility = if (value) View.VISIBLE else View.GONE
    }

}
