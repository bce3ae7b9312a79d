/*
 * Inflates a new registration status binding from the activity's layout inflater on every call and
 * returns it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationStatusBinding

class ViewBindingInflater(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding = RegistrationStatusBinding.inflate(activity.layoutInflater)
}
