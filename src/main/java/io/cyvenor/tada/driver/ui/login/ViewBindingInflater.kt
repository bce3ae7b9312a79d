/*
 * Inflates a PinVerifyBinding from the activity's layout inflater, without a parent, and returns a
 * new binding on each call.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.PinVerifyBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : Function0<PinVerifyBinding> {
    override fun invoke(): PinVerifyBinding {
        return PinVerifyBinding.inflate(activity.layoutInflater)
    }
}
