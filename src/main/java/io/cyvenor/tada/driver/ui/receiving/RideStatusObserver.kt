/*
 * Observes ride-start results. When enabled, it drives the owner's progress indicator and view
 * enabling from the Resource status. It then reads the wrapped single event, enables the detail
 * fragment's street-online button only on success, and starts the ongoing ride with the returned
 * RideModel.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.driver.api.Resource.ResourceSuccess
import app.compose.util.SingleEvent
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.RideModel

internal class RideStatusObserver(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        value?.let {
            if (showProgress and (value is Resource<*>)) {
                // Progress is shown only through a BaseActivity, reached directly or via a
                // fragment's host; any other owner skips this step.
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }

                baseActivity?.let {
                    // SUCCESS and ERROR both end loading, so the views are re-enabled either way;
                    // LOADING disables them until a result arrives.
                    when ((value as Resource<*>).status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                    }
                }
            }

            (value as SingleEvent<*>).getContentIfNotHandled()?.let { result ->
                (result as Resource<*>).let {
                    // Any non-success result, whether loading or error, leaves the street-online
                    // button disabled; only a success enables it and starts the ride.
                    val parent = activity.detailFragment
                    parent?.setStreetOnlineButtonEnable(result is ResourceSuccess<*>)
                    if (result is ResourceSuccess<*>) {
                        activity.startOngoingRide(result.dataModel as RideModel)
                    }
                }
            }
        }
    }

}
