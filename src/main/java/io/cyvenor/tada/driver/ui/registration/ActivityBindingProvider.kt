/*
 * A function object that inflates a new registration document upload binding on every call,
 * handing it back typed only as ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivityRegistrationDocumentUploadBinding

/**
 *  Inflates the activity's view binding.
 */
class ActivityBindingProvider(private val activity: AppCompatActivity) : () -> ViewBinding {

    override fun invoke(): ViewBinding = ActivityRegistrationDocumentUploadBinding.inflate(activity.layoutInflater)
}
