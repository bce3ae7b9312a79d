/*
 * Inflates a fresh login screen binding from the given activity's layout inflater on every call.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.LoginScreenBinding

class ActivityBindingInflater(private val activity: AppCompatActivity): Function0<LoginScreenBinding> {
    override fun invoke(): LoginScreenBinding = LoginScreenBinding.inflate(activity.layoutInflater)
}
