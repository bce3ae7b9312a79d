/*
 * Shows or hides the sample car image layout and the upload button layout together from one
 * Boolean flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class CarPictureVisibilityEmitter(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(visibility: Boolean) {
        with(activity) {
            // False uses GONE rather than INVISIBLE, so both layouts also give up their space.
            binding.carImageSampleImageLayout.visibility =
                if (visibility) View.VISIBLE
                else View.GONE
            binding.carImageUploadBtnLayout.visibility =
                if (visibility) View.VISIBLE
                else View.GONE
        }
    }
}
