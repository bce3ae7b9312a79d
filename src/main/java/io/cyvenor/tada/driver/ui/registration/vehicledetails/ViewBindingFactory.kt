/*
 * Inflates a new vehicle details view binding from the activity's layout inflater on each
 * invocation.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.VehicleDetailsBinding

class ViewBindingFactory(val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return VehicleDetailsBinding.inflate(activity.layoutInflater)
    }
}
