/*
 * Observes ride results, optionally drives a progress indicator, and opens a detail screen for a
 * delivered ride. Each non-null value first passes through progress tracking, which only applies
 * when enabled and the value is a Resource, then is treated as a SingleEvent whose content, when
 * present, is a RideModel. The ride's type and status choose between the booking detail and
 * history detail screens, both launched from the receiving activity. The given views are disabled
 * while loading so they cannot be pressed during a request.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivity

class RideResultObserver(
    private val trackProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null values are ignored entirely: no progress change and no navigation.
        if (value != null) {
            if (trackProgress && value is Resource<*>) {

                // Progress UI belongs to the hosting BaseActivity: the owner itself, or a
                // fragment's activity if it is one; any other owner yields null and progress
                // handling is skipped.
                val baseActivity = run {
                    when (val currentOwner = owner) {
                        is BaseActivity -> currentOwner
                        is Fragment -> currentOwner.activity as? BaseActivity
                        else -> null
                    }
                }

                baseActivity?.apply {
                    // Finished states, success or error, both hide progress and re-enable the
                    // views, so a failed request does not leave them locked.
                    when (value.status) {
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
            // The same value is read as a one-shot event; empty content leaves the screen
            // unchanged.
            val widgetRideResult = (value as SingleEvent<*>).getContentIfNotHandled() as RideModel?
            if (widgetRideResult != null) {
                // Reserved rides that are not yet assigned open the booking detail, others the history detail
                var intent: Intent
                // Relies on statuses being ordered numerically, so any status value below
                // ASSIGNED's counts as not yet assigned.
                if (widgetRideResult.rideType == RideType.RESERVED_RIDE && widgetRideResult.rideStatus < RideStatus.ASSIGNED.value) {
                    intent = PelleTorDetailActivity.createIntent(activity, widgetRideResult)
                } else {
                    intent = HistoryDetailActivity.createIntent(activity, widgetRideResult)
                }
                activity.startActivity(intent)
            }
        }
    }
}
