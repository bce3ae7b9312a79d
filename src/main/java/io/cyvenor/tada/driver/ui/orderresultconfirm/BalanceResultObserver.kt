/*
 * Turns a Resource result for the finished ride into navigation. While showProgress is set, it
 * mirrors the loading state on the host BaseActivity and toggles the given views. When a Success
 * or Error arrives, it builds an intent list and hands it to activity.pushActivities: the
 * receiving screen, then the review screen for this ride, plus a balance-earned screen on success
 * if the balance changed. Loading values push nothing.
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
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity

class BalanceResultObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: OrderResultConfirmActivity,
    private val ride: RideModel
) : Observer<T?> {
    override fun onChanged(t: T?) {
        // Null values are ignored entirely, so neither progress nor navigation changes.
        t ?: return

        // Mirror the loading state on the hosting BaseActivity and lock the given views meanwhile
        if (showProgress && t is Resource<*>) {
            // An activity owner is used directly and a fragment owner through its hosting
            // activity; any other owner gives null, which skips the progress step.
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

        // Unlike the progress check above, this cast is unconditional, so a non-null T that is not
        // a Resource throws ClassCastException here.
        val result = t.let { it as Resource<*> }

        // Order matters: receiving first, review second, and on success a balance-earned intent
        // may be appended last. filterNotNull drops any createIntent that returned null, so the
        // pushed list holds zero to three entries.
        val intents = mutableListOf<Intent?>(
            ReceivingActivity.createIntent(activity),
            ReviewActivity.createIntent(
                activity,
                ReviewSource.RIDE,
                rideId = ride.id,
                riderUuid = ride.riderUuid
            )
        ).filterNotNull().toMutableList()

        when (result) {
            is Resource.Success -> {
                // The success payload must be a BalanceResponse or this cast throws.
                val data = result.dataModel as BalanceResponse

                if (data.isBalanceChanged) {
                    intents.add(ShowBalanceEarnedActivity.createIntent(activity, data, ride))
                }

                activity.pushActivities(*intents.toTypedArray())
            }
            is Resource.Error -> {
                // On error the same receiving and review sequence is pushed without the balance
                // screen.
                activity.pushActivities(*intents.toTypedArray())
            }
            is Resource.Loading -> Unit
        }
    }
}
