/*
 * Sets whether the front car picture button is editable from each emitted flag.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class PictureFrontEditableCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean>{

    override suspend fun emit(value: Boolean) {
        activity.binding.carPictureFrontImageBtn.setEditable(value)
    }
}
