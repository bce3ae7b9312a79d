/*
 * Observes a live value for the receiving screen. When progress handling is on and the value is a
 * Resource, it shows or hides the owner's progress indicator and disables or re-enables the given
 * views. It then reads the value as delivery info and adds the delivery drawer menu when both
 * delivery flags are set.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

internal class DeliveryDrawerObserver(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        value?.let {
            if (showProgress and (value is Resource<*>)) {
                // Progress is shown only through a BaseActivity, either the owner itself or a
                // fragment's host; any other owner skips the progress step.
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }

                baseActivity?.let {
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

            val isDeliveryDriver = value as DeliveryInfo

            // Both flags must be true; if either is false, the drawer is left unchanged.
            if (isDeliveryDriver.deliveryVariable && isDeliveryDriver.deliveryKeyInVariable) {
                activity.drawerHandler.addDeliveryDrawerMenu()
            }
        }
    }

}
