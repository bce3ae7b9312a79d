package io.cyvenor.tada.driver.ui.orderresultconfirm

import app.compose.util.SingleEvent
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity

/**
 * Starts PaymentWaitActivity from an event's RideModel as the root of a fresh task.
 */
class PaymentRedirectObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: OrderResultConfirmActivity
) : Observer<T?> {
    override fun onChanged(t: T?) {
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

        // T must be a SingleEvent of RideModel or this cast throws. Only content that has not
        // yet been handled navigates, so a redelivered event does not start the screen again.
        t.let { it as SingleEvent<RideModel> }
            .getContentIfNotHandled()
            ?.let {
                PaymentWaitActivity
                    .createIntent(activity, it)
                    .apply {
                        // CLEAR_TASK takes effect only together with NEW_TASK. It finishes the
                        // whole existing task, so Back cannot return here.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    .run {
                        activity.startActivity(this)
                    }
            }
    }
}
