/*
 * Turns a successful response into navigation to the receiving screen. When showProgress is set
 * and the lifecycle owner is, or is hosted by, a BaseActivity, LOADING shows progress and disables
 * the given views, while SUCCESS and ERROR hide it and re-enable them. After that, a SUCCESS
 * carrying non-null data starts ReceivingActivity from the delivery activity, passing true to its
 * intent factory.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

// Opens the receiving screen once a successful response carries data.
class ReceivingNavigationObserver<T>(
    private val showProgress: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: DeliveryActivity
) : Observer<T> {
    override fun onChanged(response: T) {
        if (response != null) {
            if (showProgress && response is Resource<*>) {
                val baseActivity = when (lifecycleOwner) {
                    is BaseActivity -> lifecycleOwner
                    is Fragment -> {
                        if (lifecycleOwner.activity is BaseActivity) {
                            lifecycleOwner.activity as BaseActivity
                        } else {
                            null
                        }
                    }
                    else -> null
                }
                if (baseActivity != null) {
                    when (response.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            for (view in views) {
                                view.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            for (view in views) {
                                view.isEnabled = false
                            }
                        }
                    }
                }
            }
            // Both conditions are needed. A SUCCESS with null data, a LOADING with data, or any
            // ERROR starts nothing. Each qualifying emission calls startActivity again, so a
            // repeated success launches the screen once more.
            if ((response as Resource<*>).data != null && response.status == ResourceStatus.SUCCESS) {
                activity.startActivity(ReceivingActivity.createIntent(activity, true))
            }
        }
    }
}
