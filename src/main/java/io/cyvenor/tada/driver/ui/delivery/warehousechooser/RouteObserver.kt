/*
 * Observes route loading results for the warehouse chooser and turns them into UI effects and
 * navigation. When handleProgress is set, it finds a BaseActivity from the owner, which is either
 * the owner itself or a fragment's host activity. It then shows or hides that activity's progress
 * and disables or enables the given views. Every non-null value is then treated as a Resource. An
 * error or an empty success sends the user to DeliveryActivity, and a success holding a warehouse
 * and route pair hands both to the activity's finishWithResult.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import logging.Logger
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity

class RouteObserver<T>(
    private val handleProgress: Boolean,
    private val owner: LifecycleOwner,
    private vararg val views: View,
    private val activity: WarehouseChooserActivity
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values are ignored entirely, including the progress handling.
        value ?: return

        if (handleProgress && value is Resource<*>) {
            when (val baseActivity = if (owner is BaseActivity) {
                owner
            } else {
                (owner as? Fragment)?.activity as? BaseActivity
            }) {
                // If no BaseActivity is found, progress and view state are left untouched, but the
                // navigation below still runs.
                null -> Unit
                else -> {
                    when (value.status) {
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
        }
        val resource = value as Resource<*>
        when (resource.status) {
            ResourceStatus.ERROR -> {
                Logger.e("Warehouse> Failed to get route into from server. Please try again. ${resource.error}")
                activity.startActivity(DeliveryActivity.createIntent(activity, true))
            }
            ResourceStatus.SUCCESS -> {
                (resource.data as Pair<Warehouse, RoutePolyLineResponse>?)?.run {
                    val (warehouse, route) = this
                    activity.finishWithResult(warehouse, route)
                } ?: activity.startActivity(DeliveryActivity.createIntent(activity, true))
            }
            ResourceStatus.LOADING -> {
            }
        }
    }
}
