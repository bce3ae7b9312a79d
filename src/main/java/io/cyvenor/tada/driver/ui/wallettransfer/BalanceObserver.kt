/*
 * Watches a wallet balance request delivered as a Resource. While it loads, it shows progress and
 * disables the given views through a BaseActivity, and it re-enables them on success or error. On
 * success it copies the returned balance into the activity and redraws it. The progress part runs
 * only when handleProgress is true.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import fm.UpdateBankAccountInfoUseCase
import app.driver.api.Resource
import app.driver.api.ResourceStatus

class BalanceObserver(
    private val handleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: WalletTransferActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // A null emission is ignored completely: there is no progress change and no balance
        // update.
        o?.let {
            // Show the progress indicator and disable the views while the request is loading
            if (handleProgress && o is Resource<*>) {
                // Progress is only shown through a BaseActivity, either the owner or a
                // fragment's host; any other owner skips it silently.
                val baseActivity: BaseActivity? = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }
            
                baseActivity?.also {
                    // Any status other than LOADING, SUCCESS and ERROR leaves the progress
                    // indicator and the views as they are.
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
            
            // A non-null value must be a Resource here, because this cast runs even when
            // handleProgress is false and throws for any other type.
            val resource = o as Resource<*>
            if (resource is Resource.Success<*>) {
                val model = resource.dataModel as UpdateBankAccountInfoUseCase.BalanceMeResponse
                // The balance is stored on the activity first, and showBalance is then given that
                // stored field, so the shown value and the field match.
                activity.balanceMe = model.balanceMe
                activity.showBalance(activity.balanceMe)
            }
        }
    }
}
