/*
 * Acts as a no-argument factory that inflates the bank registration binding with the held
 * activity's layout inflater.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationBankBinding

class BindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return RegistrationBankBinding.inflate(activity.layoutInflater)
    }
}
