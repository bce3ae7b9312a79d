/*
 * On every call, inflates a new VehicleRegistrationFormBinding from the activity's layout inflater
 * with no parent view, and returns it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleRegistrationFormBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = VehicleRegistrationFormBinding.inflate(activity.layoutInflater)
}
