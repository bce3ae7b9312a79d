/*
 * Inflates a new car registration binding from the activity's layout inflater on each call and
 * returns it typed only as ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.CarRegistrationBinding

class LayoutInflaterProvider(
    private val activity: AppCompatActivity
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        return activity.layoutInflater.run {
            CarRegistrationBinding.inflate(this)
        }
    }
}
