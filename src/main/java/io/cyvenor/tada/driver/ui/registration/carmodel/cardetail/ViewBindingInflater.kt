/*
 * Inflates the car detail screen's view binding from the activity's layout inflater, returning it
 * as a general ViewBinding on each call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivityRegistrationCarDetailBinding

class ViewBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        return ActivityRegistrationCarDetailBinding.inflate(activity.layoutInflater)
    }
}
