/*
 * Handles updates for a metered ride. When progress tracking is on and the value is a Resource, it
 * toggles the host's progress indicator and the given views. It then casts the value to a
 * FirebaseRentalModel and binds it together with the view model's current ride.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import app.ui.base.BaseActivity

class MeterRideObserver<T>( val trackProgress:Boolean, private val owner: LifecycleOwner, val views : Array<View>, val activity: DrivingActivity) : Observer<T?> {

    override fun onChanged(t: T?) {
        t?.also { value ->
            if (trackProgress && value is Resource<*>) {
                // Only a BaseActivity, whether the owner itself or a fragment owner's host,
                // receives progress calls.
                val progressActivity = when(owner){
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> {null}
                }
                progressActivity?.run {
                    when (value.status) {
                        ResourceStatus.LOADING -> {
                            progressActivity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            progressActivity.hideProgress()
                            views.forEach { view -> view.isEnabled = true
                            }
                        }
                    }
                }
            }

            val updatedRide = t as FirebaseRentalModel
                // Binding is skipped while currentRide holds no value, so an update that arrives
                // before a ride is loaded is not applied.
                activity.drivingViewModel.currentRide.value?.also { currentRide ->
                    activity.bindMeterRideInfo(updatedRide, currentRide)
                }
        }
    }

}
