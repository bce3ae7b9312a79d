/*
 * Passes every non-null LiveData value to a callback and, for Resource values, drives the
 * fragment's host activity progress indicator. It also enables or disables a set of views, all
 * before the callback runs.
 */
package app.bank.display

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity

class FragmentProgressObserver<T>(
    private val showProgress: Boolean,
    private val fragment: Fragment,
    private val changeCallback: (T) -> Unit,
    private val views: Array<out View>
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values are dropped entirely, so neither the progress state nor the callback sees
        // them.
        if (value != null) {
            if (showProgress && value is Resource<*>) {
                showProgress(value.status)
            }
            changeCallback.invoke(value)
        }
    }

    @Suppress("DEPRECATION")
    private fun showProgress(status: ResourceStatus) {
        // Does nothing if the fragment is detached or its host is not a BaseActivity.
        val context = fragment.activity as? BaseActivity ?: return
        when (status) {
            // SUCCESS and ERROR both end loading, re-enabling the views.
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
