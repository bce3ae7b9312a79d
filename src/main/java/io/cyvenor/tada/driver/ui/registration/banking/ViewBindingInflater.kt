/*
 * Inflates the bank account form binding with the activity's layout inflater. It creates a new
 * binding, attached to no parent, on every invocation.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.BankAccountFormBinding

class ViewBindingInflater(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return BankAccountFormBinding.inflate(layoutInflater)
    }
}
