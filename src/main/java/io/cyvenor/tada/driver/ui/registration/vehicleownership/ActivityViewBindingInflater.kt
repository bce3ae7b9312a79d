/*
 * Wraps view-binding inflation in a no-argument function, so the caller decides when the binding
 * is built from the activity's layout inflater.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.appcompat.app.AppCompatActivity
import binding.VehicleRegistrationBinding

class ActivityViewBindingInflater(
    private val activity: AppCompatActivity,
) : () -> VehicleRegistrationBinding {
    override fun invoke(): VehicleRegistrationBinding {
        return VehicleRegistrationBinding.inflate(activity.layoutInflater)
    }
}
