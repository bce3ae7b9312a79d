/*
 * Observes emitted values and reads each non-null one as DeliveryInfo, adding the delivery drawer
 * menu when both delivery flags are true. When handleState is set and the value is a Resource, it
 * first uses the resource status to drive the owning BaseActivity's progress indicator and the
 * given views' enabled state, just as RideFetchObserver does.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class ViewStateObserver<T>(
    private val handleState: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<out View>,
    private val activity: ReceivingActivity
): Observer<T> {
    override fun onChanged(state: T) {
        state?.let {
            if (handleState && state is Resource<*>) {
                var baseActivity: BaseActivity? = null
                if (owner is BaseActivity) baseActivity = owner
                else if (owner is Fragment) {
                    if (owner.activity is BaseActivity)
                        baseActivity = owner.activity as BaseActivity
                }

                baseActivity?.apply {
                    when (state.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            hideProgress()

                            for (i in views.indices) {
                                views[i].isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            showProgress()
                            for (v in views)
                                v.isEnabled = false
                        }
                    }
                }
            }
            val deliveryInfo = state as DeliveryInfo
            // The menu is added only if both flags are true. If either one is false, nothing
            // happens, and this code never removes a menu that was added earlier.
            if (deliveryInfo.deliveryVariable && deliveryInfo.deliveryKeyInVariable) {
                activity.drawerHandler.addDeliveryDrawerMenu()
            }
        }
    }
}
