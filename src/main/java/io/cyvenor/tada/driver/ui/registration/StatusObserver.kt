/*
 * Observer that, when toggling is on and the value is a Resource, shows or hides the host
 * BaseActivity's progress and disables or enables the given views by status. If the value is a
 * DriverDocumentModel, it then rebinds the document and its images and refreshes the save state.
 */
package io.cyvenor.tada.driver.ui.registration

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.DriverDocumentModel

internal class StatusObserver<T>(
    private val shouldToggle: Boolean,
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val views: Array<View>,
    private val activity: RegistrationDocumentUploadActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        if (value == null) return

        // Shows or hides progress and toggles the views while a resource is loading
        if (shouldToggle && value is Resource<*>) {
            // The progress host is the owner itself or a fragment's activity. Any other owner, or
            // a host that is not a BaseActivity, skips the toggling.
            val baseActivity = when (owner) {
                is BaseActivity -> owner
                is Fragment -> owner.activity as? BaseActivity
                else -> null
            }

            if (baseActivity != null) {
                when (value.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        baseActivity.hideProgress()
                        views.forEach { it.isEnabled = true }
                    }

                    ResourceStatus.LOADING -> {
                        baseActivity.showProgress()
                        views.forEach { it.isEnabled = false }
                    }
                }
            }
        }

        // Values of any other type return here without binding.
        val model = value as? DriverDocumentModel ?: return
        activity.bindDocument(model)
        activity.bindDocumentImages(model)
        activity.refreshSaveState()
    }
}
