/*
 * Inflates a new DriverLicenseBinding from the activity's layout inflater on every call and
 * returns it typed as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.DriverLicenseBinding
import kotlin.jvm.functions.Function0

class ViewBindingInflater(private val activity: AppCompatActivity) :
    Function0<ViewBinding> {
    override operator fun invoke(): ViewBinding =
        DriverLicenseBinding.inflate(activity.layoutInflater)
}
