/*
 * Forwards non-null LiveData values to a callback. When enabled, each Resource status drives the
 * progress indicator of a BaseActivity found from the lifecycle owner and toggles the given views.
 * The owner is either that activity or a fragment hosted in one. Progress is updated before the
 * callback runs.
 */
package app.bank.display

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class ProgressObserver<T>(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val changeCallback: (T) -> Unit,
    private val views: Array<out View>
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values are dropped, so neither progress nor callback reacts to them.
        if (value != null) {
            if (showProgress && value is Resource<*>) {
                showProgress(value.status)
            }
            changeCallback.invoke(value)
        }
    }

    @Suppress("DEPRECATION")
    private fun showProgress(status: ResourceStatus) {
        // An Activity owner is used directly and a Fragment owner yields its host, null when
        // detached. Any other owner type leaves progress and views untouched.
        val context = if (owner is BaseActivity) {
            owner
        } else if (owner is Fragment) {
            owner.activity as? BaseActivity

        } else null
        if (context != null) {
            when (status) {
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    context.hideProgress()
                    views.forEach { it.isEnabled = true }
                }

                ResourceStatus.LOADING -> {
                    context.showProgress()
                    views.forEach { it.isEnabled = false }
                }
            }
        }
    }
}
