/*
 * Zero-argument function that inflates the document upload view binding with the activity's layout
 * inflater, producing a new binding on each call.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.DocumentUploadBinding

class InflateBindingProvider(private val activity: AppCompatActivity) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        return DocumentUploadBinding.inflate(activity.layoutInflater)
    }
}
