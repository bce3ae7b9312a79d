/*
 * Supplies a view binding on demand: each invoke inflates a new RegistrationFormBinding4 from the
 * activity's current layout inflater and returns it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationFormBinding4

class ActivityBindingProvider(private val activity: AppCompatActivity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // The explicit function type selects the inflate that takes only the inflater.
        val inflate: (LayoutInflater) -> RegistrationFormBinding4 = RegistrationFormBinding4::inflate
        return inflate(layoutInflater)
    }
}
