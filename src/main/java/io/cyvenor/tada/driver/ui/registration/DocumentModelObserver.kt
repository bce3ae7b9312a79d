/*
 * Observes values for the document upload screen and reacts to two kinds of value. When enabled
 * and the value is a Resource, it finds the hosting BaseActivity and switches the progress
 * indicator and the given views' enabled state by the resource status. When the value is a
 * DriverDocumentModel, it pushes that model into the activity's document fields and images and
 * then recomputes the save state.
 */
package io.cyvenor.tada.driver.ui.registration

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.DriverDocumentModel
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class DocumentModelObserver(private val enabled: Boolean,
                            private val owner: LifecycleOwner,
                            private val views: Array<View>,
                            private val activity: RegistrationDocumentUploadActivity) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Null values are ignored entirely, so neither progress nor views change.
        if (it != null) {
            if (enabled && it is Resource<*>) {
                // A Fragment owner resolves to its host activity; if that is not a BaseActivity,
                // or the owner is neither kind, progress handling is skipped.
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }
                baseActivity?.let { bActivity ->
                    when (it.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            bActivity.hideProgress()
                            // Views are re-enabled on error as well as success, so a failure never
                            // leaves them disabled.
                            views.forEach { v -> v.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            bActivity.showProgress()
                            views.forEach { v -> v.isEnabled = false }
                        }
                    }
                }
            }
            (it as? DriverDocumentModel)?.run {
                activity.bindDocument(this)
                activity.bindDocumentImages(this)
                activity.refreshSaveState()
            }
        }
    }
}
