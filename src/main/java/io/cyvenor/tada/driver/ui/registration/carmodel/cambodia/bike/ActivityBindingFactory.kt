/*
 * Supplies this screen's view binding on demand: each call inflates a new
 * VehicleInformationBinding with the activity's layout inflater.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleInformationBinding

internal class ActivityBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = VehicleInformationBinding.inflate(activity.layoutInflater)
}
