/*
 * Watches the wallet secret request. While it loads, it shows progress and disables the given
 * views through a BaseActivity, and it restores them on success or error. A successful
 * WalletSecretResponse is then passed to the activity's onWalletSecretLoaded. Progress handling is
 * skipped when handleProgress is false.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class SecretObserver(
    private val handleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: WalletTransferActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // A null emission does nothing.
        o?.let {
            // Show the progress indicator and disable the views while the request is loading
            if (handleProgress && o is Resource<*>) {
                // Only an owner that is, or is hosted by, a BaseActivity gets progress
                // handling.
                val baseActivity: BaseActivity? = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }
            
                baseActivity?.also {
                    // Statuses other than LOADING, SUCCESS and ERROR leave the progress state
                    // untouched.
                    when (o.status) {
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS,
                        ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        else -> {}
                    }
                }
            }
            
            // Every non-null value is cast to Resource, even when handleProgress is false. Only
            // Success results reach the activity; an ERROR result ends here once progress is
            // hidden.
            val resource = o as Resource<*>
            if (resource is Resource.Success<*>) {
                activity.onWalletSecretLoaded(resource.dataModel as WalletSecretResponse)
            }
        }
    }
}
