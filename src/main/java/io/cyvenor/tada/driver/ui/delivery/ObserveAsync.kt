package io.cyvenor.tada.driver.ui.delivery

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

/**
 * Observes a delivery request's [Resource]: with [isNavigate] the owner's progress shows while it
 * loads. [onNavigate] gets the data of a success that carries data, [onSuccess] runs on every
 * success and [onData] gets the data of every emission that carries some.
 */
fun <D> LiveData<out Resource<D>>.observeAsync(
    lifecycleOwner: LifecycleOwner,
    isNavigate: Boolean,
    onNavigate: ((D?) -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onData: ((D?) -> Unit)? = null,
) {
    observe(lifecycleOwner) { resource ->
        resource ?: return@observe
        if (isNavigate) toggleProgress(lifecycleOwner, resource.status)
        val data = resource.data
        if (resource.status == ResourceStatus.SUCCESS) {
            if (data != null) onNavigate?.invoke(data)
            onSuccess?.invoke()
        }
        if (data != null) onData?.invoke(data)
    }
}

/**
 * Observes a plain value: [onData] gets every non-null value, and [onSuccess] runs when the value
 * is [ResourceStatus.SUCCESS]; with [isNavigate] a status value also drives the owner's progress.
 */
fun <T> LiveData<T>.observeAsync(
    lifecycleOwner: LifecycleOwner,
    isNavigate: Boolean,
    onSuccess: (() -> Unit)? = null,
    onData: ((T & Any) -> Unit)? = null,
) {
    observe(lifecycleOwner) { value ->
        value ?: return@observe
        if (isNavigate && value is ResourceStatus) toggleProgress(lifecycleOwner, value)
        if (value == ResourceStatus.SUCCESS) onSuccess?.invoke()
        onData?.invoke(value)
    }
}

private fun toggleProgress(lifecycleOwner: LifecycleOwner, status: ResourceStatus) {
    val activity = when (lifecycleOwner) {
        is BaseActivity -> lifecycleOwner
        is Fragment -> lifecycleOwner.activity as? BaseActivity
        else -> null
    } ?: return
    when (status) {
        ResourceStatus.LOADING -> activity.showProgress()
        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> activity.hideProgress()
    }
}
