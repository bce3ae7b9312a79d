/*
 * Serves as a no-argument factory that inflates a fresh CarRegistrationBinding from the activity's
 * layout inflater on every call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.CarRegistrationBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : (() -> ViewBinding) {
    override fun invoke() = CarRegistrationBinding.inflate(activity.layoutInflater)
}
