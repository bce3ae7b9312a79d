package io.cyvenor.tada.driver.ui.history

import android.view.View
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.IssueTicket

/**
 * Shows the activity's progress while a resource loads and keeps the given views disabled
 * meanwhile, when suspectNetworkError is set.
 */
private fun BaseActivity.applyLoading(suspectNetworkError: Boolean, resource: Resource<*>, views: Array<out View>) {
    if (!suspectNetworkError) return
    val loading = resource.status == ResourceStatus.LOADING
    if (loading) showProgress() else hideProgress()
    views.forEach { it.isEnabled = !loading }
}

/**
 * Hands each loaded value of a resource stream to onSuccess.
 */
class StatusObserver<T>(
    private val suspectNetworkError: Boolean,
    private val context: BaseActivity,
    private val views: Array<out View>,
    private val onSuccess: (T) -> Unit,
) : Observer<Resource<T>?> {
    override fun onChanged(value: Resource<T>?) {
        value ?: return
        context.applyLoading(suspectNetworkError, value, views)
        if (value is Resource.Success) onSuccess(value.dataModel)
    }
}

/**
 * Hands the loaded issue ticket of a ride to onSuccess.
 */
class IssueTicketObserver(
    private val suspectNetworkError: Boolean,
    private val context: BaseActivity,
    private val views: Array<out View>,
    private val onSuccess: (IssueTicket?) -> Unit,
) : Observer<Resource<IssueTicket?>?> {
    override fun onChanged(value: Resource<IssueTicket?>?) {
        value ?: return
        context.applyLoading(suspectNetworkError, value, views)
        if (value is Resource.Success) onSuccess(value.dataModel)
    }
}

/**
 * Forwards the view model's loading count to the activity's progress indicator.
 */
class ProgressValueObserver(
    private val suspectNetworkError: Boolean,
    private val context: BaseActivity,
    private val views: Array<out View>,
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        value ?: return
        context.showProgress(value)
    }
}
