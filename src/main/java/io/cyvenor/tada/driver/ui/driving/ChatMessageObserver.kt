/*
 * Reacts to each non-null observed value in two steps: it can first reflect a Resource's loading
 * state on the host activity, and it then treats the value as a chat message and passes it to the
 * driving view model for display. The message's ride id is compared with the ride held in
 * rideViewModel.chatResObserver. Only a match makes the chat dot visible and forwards that ride's
 * type.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import app.ui.base.BaseActivity

class ChatMessageObserver<T>( val trackProgress:Boolean, private val owner: LifecycleOwner, val views : Array<View>, val activity:DrivingActivity) : Observer<T?> {

    override fun onChanged(t: T?) {
        t?.also { value ->
            if (trackProgress && value is Resource<*>) {
                // Progress calls need a BaseActivity, either the owner itself or a fragment
                // owner's host. Any other owner, or a fragment whose host is not a BaseActivity,
                // skips this block.
                val progressActivity = when(owner){
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> {null}
                }
                progressActivity?.run {
                    when (value.status) {
                        // LOADING shows progress and disables every passed view, and SUCCESS or
                        // ERROR hides it and enables them again.
                        ResourceStatus.LOADING -> {
                            progressActivity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            progressActivity.hideProgress()
                            views.forEach { view -> view.isEnabled = true
                            }
                        }
                    }
                }
            }
            val message = t as SendBirdDataModel

            val rideId = message.channel.rideId

            // Nothing is shown while chatResObserver holds no ride. For a message on another ride,
            // rideType stays null, but the dialog is still requested with that ride's id.
            activity.rideViewModel.chatResObserver?.also { requestDetail ->
                val isActiveRide = rideId == requestDetail.id
                val rideType = when (isActiveRide) {
                    true -> {
                        requestDetail.rideType
                    }
                    else -> {
                        null
                    }
                }

                if (isActiveRide) {
                    activity.setChatDotVisible(true)
                }

                activity.drivingViewModel.showSendbirdMessageDialog(
                    message,
                    rideType,
                    rideId
                )
            }
        }
    }
}
