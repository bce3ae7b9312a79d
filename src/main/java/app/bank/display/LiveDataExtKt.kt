/*
 * Provides LiveData observation helpers. These are a one-shot forever observer, lifecycle-bound
 * observers that can toggle progress and buttons, and a consumer for SingleEvent wrappers. A
 * ResourceStatus can also be mapped to a matching Resource<Unit>.
 */
package app.bank.display

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.compose.util.SingleEvent
import app.driver.api.Resource
import app.driver.api.ResourceStatus

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // observeForever has no lifecycle, so the wrapper stays registered until the first non-null
    // value arrives, and null emissions keep it attached.
    this.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != null) {
                observer.onChanged(value)
                this@observeOnce.removeObserver(this)
            }
        }
    })
}

fun <T> LifecycleOwner.observeLiveData(
    data: LiveData<T>,
    showProgress: Boolean = false,
    vararg buttons: View,
    onChanged: (T) -> Unit = {}
) {
    // The vararg buttons arrive as Array<out View>, matching the views parameter of
    // ProgressObserver.
    data.observe(this, ProgressObserver(showProgress, this, onChanged, buttons))
}

fun <T> LiveData<SingleEvent<T>>.observeOnce(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<SingleEvent<T>> {
        override fun onChanged(value: SingleEvent<T>) {
            // The observer is invoked only when getContentIfNotHandled returns non-null.
            value.getContentIfNotHandled()?.let { observer.onChanged(it) }
        }
    })
}

fun <T> Fragment.observeViewLiveData(
    data: LiveData<T>,
    showProgress: Boolean = false,
    vararg buttons: View,
    onChanged: (T) -> Unit = {}
) {
    // Uses viewLifecycleOwner, which Fragment only provides while its view exists, so call this
    // after the view is created.
    data.observe(viewLifecycleOwner, FragmentProgressObserver(showProgress, this, onChanged, buttons))
}

fun getTriggerStatus(status: ResourceStatus): Resource<Unit> {
    return when(status) {
        ResourceStatus.SUCCESS -> Resource.ResourceSuccess(Unit)
        // The ERROR result is built with constructor defaults and carries no error details.
        ResourceStatus.ERROR -> Resource.ResourceError()
        ResourceStatus.LOADING -> Resource.ResourceLoading
    }
}
