/*
 * Acts as a no-argument function that inflates a new tuk-tuk details binding from the activity's
 * layout inflater on every call, caching nothing.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivityRegistrationTukTukDetailsBinding

internal class ActivityBindingFactory(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityRegistrationTukTukDetailsBinding.inflate(activity.layoutInflater)
    }
}
