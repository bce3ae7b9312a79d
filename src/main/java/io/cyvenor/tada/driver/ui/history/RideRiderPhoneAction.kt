/*
 * Callback bound to a single ride that asks the activity's view model for that ride's rider phone.
 */
package io.cyvenor.tada.driver.ui.history

import io.cyvenor.tada.driver.model.response.RideModel

class RideRiderPhoneAction(private val activity: HistoryDetailActivity,
                           private val ride: RideModel) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.getRiderPhone(ride)
    }
}
