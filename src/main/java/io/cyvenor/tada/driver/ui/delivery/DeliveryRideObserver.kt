/*
 * Applies a fetched DeliveryRideModel to the confirm form. On a SUCCESS Resource with data, it
 * stores the model in deliveryRide, refreshes the delivery UI and closes any open price adjustment
 * dialog. Other statuses only affect the optional progress and view toggling done first.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.DeliveryRideModel

class DeliveryRideObserver<T>(private val showLoading: Boolean,
                              private val owner: LifecycleOwner,
                              private val views: Array<View>,
                              private val activity: DeliveryConfirmFormActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t ?: return

        if (showLoading && t is Resource<*>) {
            // From the owner itself or from a Fragment's host; other owners skip the progress
            // step.
            val baseActivity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            }

            baseActivity?.run {
                when (t.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        views.forEach { view ->
                            view.isEnabled = true
                        }
                    }
                    ResourceStatus.LOADING -> {
                        showProgress()
                        views.forEach { view ->
                            view.isEnabled = false
                        }
                    }
                }
            }
        }

        // Every value reaching this point is read as a Resource, and a SUCCESS with null data
        // changes nothing.
        t as Resource<*>
        val response = t.data
        if (response != null && t.status == ResourceStatus.SUCCESS) {
            activity.deliveryRide = response as DeliveryRideModel
            activity.updateDeliveryUi(false)

            activity.adjustPriceDialog?.let {
                // The reference is cleared after closing, so a later success finds no dialog and
                // skips this block.
                it.close()
                activity.adjustPriceDialog = null
            }
        }
    }
}
