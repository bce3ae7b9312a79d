/*
 * Callback that asks the view model for the rider phone of the stored ride model.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.model.response.RideModel

internal class RiderPhoneAction(
    private val activity: ChatActivity,
    private val model: RideModel,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.getRiderPhone(model)
    }
}
