/*
 * Handles an incoming SendBird message model for the delivery confirm form. It looks up the ride
 * the form shows, marks the new-message dot when the message belongs to that ride, and asks
 * mainViewModel to show the message dialog. The ride comes from deliveryRide's detail and falls
 * back to rideModel. The optional progress handling for Resource values runs first.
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

class ConfirmFormSendbirdMessageObserver<T>(private val showLoading: Boolean,
                                 private val owner: LifecycleOwner,
                                 private val views: Array<View>,
                                 private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            val baseActivity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            }

            baseActivity?.run {
                when (t.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { view ->
                            view.isEnabled = true
                        }
                    }
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { view ->
                            view.isEnabled = false
                        }
                    }
                }
            }
        }

        val model = t as SendBirdDataModel
        // With neither ride available the method returns here, so no dialog is shown.
        val ride = activity.deliveryRide?.rideDetail ?: activity.rideModel ?: return
        val chatModel = RideChatModel.fromRide(ride)

        val rideId = model.channel.rideId
        // The ride type is passed only for the current ride. For example, a message whose rideId
        // equals chatModel.id gets chatModel.rideType and lights the dot. A message for another
        // ride gets null and leaves the dot as it is.
        val type = if (rideId == chatModel.id) {
            chatModel.rideType
        } else {
            null
        }

        if (rideId == chatModel.id) {
            activity.setNewMessageDot(true)
        }

        activity.mainViewModel.showSendbirdMessageDialog(model, type, rideId)
    }
}
