/*
 * Each call inflates a new RegistrationIdCardBinding from the activity's layout inflater and
 * returns it typed as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.RegistrationIdCardBinding

class ViewBindingFactory(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return RegistrationIdCardBinding.inflate(activity.layoutInflater)
    }
}
