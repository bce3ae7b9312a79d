/*
 * Observes a ride event and optionally drives progress and view enabling for Resource values. It
 * then reads the value as a SingleEvent wrapping a Resource of RideModel and starts the ongoing
 * ride when that content is a success that carries a model. Null changes are ignored.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.RideModel
import app.compose.util.SingleEvent

class RideEventObserver(
    private val toggleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) {
            return
        }
        // Only Resource values with toggleProgress set reach this step. The owner becomes a
        // BaseActivity directly or through a fragment, and any other owner skips it.
        if (toggleProgress && t is Resource<*>) {
            val activity: BaseActivity? = when (owner) {
                is BaseActivity -> owner
                is Fragment -> (owner as Fragment).activity as? BaseActivity
                else -> null
            }
            if (activity != null) {
                // SUCCESS and ERROR hide progress and re-enable the views. LOADING shows progress
                // and disables them.
                when ((t as Resource<*>).status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        activity.hideProgress()
                        views.forEach {
                            it.isEnabled = true
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.showProgress()
                        views.forEach {
                            it.isEnabled = false
                        }
                    }
                }
            }
        }
        val test: SingleEvent<Resource<RideModel>> =
            t as SingleEvent<Resource<RideModel>>
        val result = test.getContentIfNotHandled()

        // Anything other than ResourceSuccess, including a null result from
        // getContentIfNotHandled, falls into the empty branch.
        when (result) {
            is Resource.ResourceSuccess<RideModel> -> {
                // A success without a data model starts nothing.
                if (result.dataModel != null) {
                    activity.startOngoingRide(result.dataModel)
                }
            }

            else -> {
                /** do nothing **/
            }
        }
    }
}
