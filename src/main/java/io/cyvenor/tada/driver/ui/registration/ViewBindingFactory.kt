/*
 * Function object that inflates a new DocumentUploadBinding from the activity's layout inflater on
 * each call.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.DocumentUploadBinding

private class ViewBindingFactory(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return DocumentUploadBinding.inflate(activity.layoutInflater)
    }
}
