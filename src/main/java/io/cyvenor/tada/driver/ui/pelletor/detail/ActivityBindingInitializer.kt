/*
 * Supplies the ride-request screen's view binding by inflating it with the given activity's layout
 * inflater on each call.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import app.ui.binding.RideRequestBinding

class ActivityBindingInitializer(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        return RideRequestBinding.inflate(activity.layoutInflater)
    }
}
