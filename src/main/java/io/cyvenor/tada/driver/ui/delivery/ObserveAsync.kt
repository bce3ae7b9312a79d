package io.cyvenor.tada.driver.ui.delivery

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

/**
 * Observes a plain value: [onData] gets every non-null value. A [ResourceStatus] drives the owner's
 * progress with [isNavigate] and counts as a success only when SUCCESS; any other value, which is
 * only posted once its request succeeded, always runs [onSuccess] and [onNavigate].
 */
fun <T> LiveData<T>.observeAsync(
    lifecycleOwner: LifecycleOwner,
    isNavigate: Boolean,
    onNavigate: ((T & Any) -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onData: ((T & Any) -> Unit)? = null,
) {
    observe(lifecycleOwner) { value ->
        value ?: return@observe
        if (isNavigate && value is ResourceStatus) toggleProgress(lifecycleOwner, value)
        if (value !is ResourceStatus) onNavigate?.invoke(value)
        if (value !is ResourceStatus || value == ResourceStatus.SUCCESS) onSuccess?.invoke()
        onData?.invoke(value)
    }
}

internal fun toggleProgress(lifecycleOwner: LifecycleOwner, status: ResourceStatus) {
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
