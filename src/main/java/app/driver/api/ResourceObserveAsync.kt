package app.driver.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import io.cyvenor.tada.driver.ui.delivery.toggleProgress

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
