/*
 * Inflates a new RegistrationDocumentBinding from the activity's layout inflater on each call and
 * returns it typed as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationDocumentBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override operator fun invoke(): ViewBinding = activity.layoutInflater.run(
        RegistrationDocumentBinding::inflate
    )
}
