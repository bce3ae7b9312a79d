/*
 * Shows incoming Sendbird messages while a delivery is active. After the shared progress handling,
 * it takes the ride from the current delivery ride's detail, or else the slide view model's
 * current ride. If neither exists, it stops there.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.RideType

class SendbirdMessageObserver(
    private val showsProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: DeliveryActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        if (o == null) {
            return
        }

        if (showsProgress && o is Resource<*>) {
            (when (lifecycleOwner) {
                is BaseActivity -> lifecycleOwner
                is Fragment -> lifecycleOwner.activity as? BaseActivity
                else -> null
            })?.apply {
                when (o.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { it.isEnabled = true }
                    }

                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { it.isEnabled = false }
                    }
                }
            }
        }

        val sendBirdData = o as SendBirdDataModel
        // Preferring the delivery ride means the slide view model's ride is used only when no
        // delivery ride detail is loaded.
        val ride = activity.deliveryViewModel.getCurrentDeliveryRide().value?.rideDetail
            ?: activity.slideViewModel.currentRide.value
            ?: return
        val rideModel = RideChatModel.fromRide(ride)

        val rideId = sendBirdData.channel.rideId
        // Example: a channel ride id equal to the chat model id lights the dot and passes that
        // ride's type. Any other id leaves rideType null, but the dialog still opens with the
        // channel's ride id.
        val sameRide = rideId == rideModel.id

        var rideType: RideType? = null
        if (sameRide) {
            rideType = rideModel.rideType
        }
        if (sameRide) {
            activity.setMessageDot(true)
        }

        activity.deliveryViewModel.showSendbirdMessageDialog(
            message = sendBirdData,
            rideType = rideType,
            rideId = rideId
        )
    }
}
