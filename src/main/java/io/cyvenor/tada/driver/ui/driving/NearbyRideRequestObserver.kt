/*
 * Observes nearby ride requests and opens a chat with the rider of the most relevant ride. If
 * progress is requested and the value is a Resource, its status shows or hides the host
 * BaseActivity's progress indicator and disables or enables the given views. Every non-null value
 * is then read as an Optional holding a NearbyRideRequestsResponse. The chat is built from the
 * chosen ride, together with a RiderPhoneCallAction for that same ride.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import webview.Optional
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.RideChatModel

/**
 * progressViews is a vararg placed before activity, so callers must pass activity by name.
 */
class NearbyRideRequestObserver<T : Any?>(
    private val withProgress: Boolean,
    private val owner: LifecycleOwner,
    private vararg val progressViews: View,
    private val activity: DrivingActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        // Null values are ignored, so no progress change and no chat happen.
        if (t != null) {
            if (withProgress) {
                if (t is Resource<*>) {
                    // Show the host's progress indicator and disable the given views while loading
                    val baseActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> owner.activity as? BaseActivity
                        else -> null
                    }
                    // Nothing is toggled when the owner is neither a BaseActivity nor a Fragment
                    // hosted by one.
                    baseActivity?.let {
                        when (t.status) {
                            ResourceStatus.LOADING -> {
                                it.showProgress()
                                progressViews.forEach { view -> view.isEnabled = false }
                            }
                            ResourceStatus.SUCCESS,
                            ResourceStatus.ERROR,
                            -> {
                                it.hideProgress()
                                progressViews.forEach { view -> view.isEnabled = true }
                            }
                        }
                    }
                }
            }
            (t as Optional<*>).let {
                // An empty Optional gives a null response, and then no chat opens.
                val nearByRides = it.value as NearbyRideRequestsResponse?
                nearByRides?.let {
                    // Open chat screen of next popup, if there is no next, then move onto Ongoing
                    nearByRides.next?.let { nextRide ->
                        activity.openChat(RideChatModel.fromRide(nextRide), RiderPhoneCallAction(activity, nextRide))
                    } ?: run {
                        // If both next and ongoing are null, no chat is opened for this value.
                        nearByRides.ongoing?.let { onGoingRide ->
                            activity.openChat(RideChatModel.fromRide(onGoingRide), RiderPhoneCallAction(activity, onGoingRide))
                        }
                    }
                }
            }
        }
    }

}
