/*
 * Observes hot-zone results for the fragment. When progress handling is on, it shows the host
 * BaseActivity's progress and disables the given views while loading, then restores both on
 * success or error. On success it draws the returned hot zones. After the first drawing while a
 * camera move is pending, it also moves the camera to the driver's location.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import io.cyvenor.tada.driver.model.DynamicHotZoneModel
import app.ui.base.BaseActivity

class HotZonesObserver<T>(
    private val handleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val fragment: ReceivingDetailFragment,
) : Observer<T> {

    override fun onChanged(data: T) {
        if (data != null) {
            if (handleProgress && data is Resource<*>) {
                // The progress host is the owner itself when it is a BaseActivity, or a fragment's
                // activity when that is one; any other owner skips progress handling without
                // error.
                when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }?.apply {
                    when (data.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            hideProgress()
                            views.forEach {
                                it.isEnabled = true
                            }
                        }
                        ResourceStatus.LOADING -> {
                            showProgress()
                            views.forEach {
                                it.isEnabled = false
                            }
                        }
                    }
                }
            }
            // Every non-null value must be a Resource; anything else makes this cast throw,
            // whether or not handleProgress is set.
            data as Resource<*>
            if (data.status == ResourceStatus.SUCCESS) {
                // A null payload or a null hotZones list skips drawing and leaves
                // pendingMoveToMyLocation unchanged.
                val hotZones = (data.data as DynamicHotZoneModel?)?.hotZones
                hotZones?.let {
                    fragment.drawHotZones(it)
                    // Move the camera only once, after the first hot zones have been drawn
                    if (fragment.pendingMoveToMyLocation) {
                        fragment.pendingMoveToMyLocation = false
                        fragment.moveCameraToMyLocation()
                    }
                }
            }
        }
    }
}
