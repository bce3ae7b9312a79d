/*
 * Reacts to a Resource holding nearby ride requests. While showProgress is set, it mirrors the
 * loading state on the host BaseActivity and toggles the given views. On Success it picks the
 * driving screen if a next ride exists, or the receiving screen otherwise, adds the review screen
 * for the finished ride, and passes both to activity.pushActivities. Loading and Error values
 * produce no navigation.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource

class NextRideObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: OrderResultConfirmActivity,
    private val ride: RideModel
) : Observer<T?> {
    override fun onChanged(t: T?) {
        // Null values are ignored, leaving progress and navigation untouched.
        t ?: return

        // Mirror the loading state on the hosting BaseActivity and lock the given views meanwhile
        if (showProgress && t is Resource<*>) {
            val ba = when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            }
            ba?.run {
                when (t.status) {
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

        // The first cast is unconditional, so a non-null T that is not a Resource throws. Error
        // and Loading then fall out at the safe cast to Success, so nothing is pushed for them.
        t.let { it as Resource<*> }
            .let { it as? Resource.Success }
            ?.apply {
                // The success payload must be a NearbyRideRequestsResponse or this cast throws.
                val model = dataModel as NearbyRideRequestsResponse

                val intents = arrayListOf<Intent?>()

                // A null next, a null id or a blank id all count as no next ride; for example, an
                // id of "  " leads to ReceivingActivity.
                if (model.next?.id.isNullOrBlank().not()) {
                    intents += DrivingActivity.createIntent(activity)
                } else {
                    intents += ReceivingActivity.createIntent(activity)
                }

                intents += ReviewActivity.createIntent(
                    context = activity,
                    from = ReviewSource.RIDE,
                    rideId = ride.id,
                    riderUuid = ride.riderUuid
                )

                // Intents whose createIntent returned null are dropped, and the review intent
                // always comes last in the array.
                activity.pushActivities(*intents.filterNotNull().toTypedArray())
            }
    }
}
