/*
 * Receives values of any type and pushes each non-null document model into the registration taxi
 * detail activity. When status tracking is on and the value is a Resource, it first shows or hides
 * the hosting BaseActivity's progress and locks or unlocks the given views. It then casts the
 * value to a document model, stores it on the activity, sets approved mode and binds the model.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.DriverDocumentModel

internal class DocumentModelObserver(
    private val trackStatus: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: RegistrationTaxiDetailActivity,
) : Observer<Any?> {

    /**
     * Null values are ignored: no progress change, no binding.
     */
    override fun onChanged(data: Any?) {
        data?.let { d ->
            // While a resource loads, show progress and lock the given views
            if (trackStatus) {
                // Progress goes to the owner if it is a BaseActivity, otherwise to a Fragment
                // owner's BaseActivity. With neither, this block changes nothing.
                if (d is Resource<*>) {
                    (owner as? BaseActivity ?: (owner as? Fragment)?.activity as? BaseActivity)?.let {
                        when (d.status) {
                            ResourceStatus.LOADING -> {
                                it.showProgress()
                                views.forEach { v -> v.isEnabled = false }
                            }
                            ResourceStatus.SUCCESS -> {
                                it.hideProgress()
                                views.forEach { v -> v.isEnabled = true }
                            }
                            // An error ends loading the same way as success, so the views are
                            // unlocked again.
                            ResourceStatus.ERROR -> {
                                it.hideProgress()
                                views.forEach { v -> v.isEnabled = true }
                            }
                        }
                    }
                }
            }

            val documentModel = d as DriverDocumentModel
            activity.documentModel = documentModel
            // Approved mode is on only when the status for the activity's fieldName has passed and
            // the car model is not being changed. For example, a passed status while changing the
            // car model gives false.
            activity.setDocumentApprovedMode(
                documentModel.isSingleStatusPassed(
                    activity.fieldName
                ) && !activity.isChangeCarModel
            )
            activity.bindDocumentModel(documentModel)
        }
    }
}
