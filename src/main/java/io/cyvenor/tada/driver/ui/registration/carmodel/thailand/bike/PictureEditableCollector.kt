/*
 * Toggles whether the front picture button can be edited, following each boolean emitted by the
 * flow.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class PictureEditableCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carPictureFrontImageBtn.setEditable(value)
    }
}
