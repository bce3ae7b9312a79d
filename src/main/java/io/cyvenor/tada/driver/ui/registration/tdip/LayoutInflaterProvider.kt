/*
 * Inflates the registration details binding from the activity's layout inflater, giving a fresh
 * binding on every invocation.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationDetailsBinding

class LayoutInflaterProvider(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = RegistrationDetailsBinding.inflate(activity.layoutInflater)
}
