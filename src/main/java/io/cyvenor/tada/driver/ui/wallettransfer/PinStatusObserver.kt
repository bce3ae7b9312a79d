/*
 * Reacts to a PIN status check and picks the next wallet step from it. Progress and view enabling
 * follow the Resource status, as in the other observers. A successful SimpleResponse sets the view
 * model's pinStatus: an existing, available PIN leads to TRANSFER and a missing one to REGISTER,
 * and both then request the wallet secret. An existing but unavailable PIN is marked LOCKED and
 * sends the user to phone verification instead.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneActivity
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import ui.balance.PinStatus

class PinStatusObserver(
    private val handleProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: WalletTransferActivity,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        o?.let {
            // Show the progress indicator and disable the views while the request is loading
            if (handleProgress && o is Resource<*>) {
                // The BaseActivity is either the owner itself or, for a fragment, its host
                // activity; any other owner gets no progress handling.
                val baseActivity: BaseActivity? = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }
            
                baseActivity?.also {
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
            
            val resource = o as Resource<*>
            if (resource is Resource.Success<*>) {
                // Cleared first so that a status from an earlier response never survives. If a
                // dataModel cast below throws, pinStatus stays null.
                activity.viewModel.pinStatus = null
                
                // exists separates a PIN that is not registered yet from a registered one;
                // available is checked only for a registered PIN.
                if ((resource.dataModel as SimpleResponse).exists) {
                    if ((resource.dataModel as SimpleResponse).available) {
                        // pinStatus is set before getWalletSecret is called, so it is already in
                        // place when the secret request starts.
                        activity.viewModel.pinStatus = PinStatus.TRANSFER
                        activity.viewModel.getWalletSecret()
                    } else {
                        // No secret is requested on this path. The verification screen is started
                        // with LOCKED, and its result returns to the activity's onActivityResult
                        // under request code 501.
                        activity.viewModel.pinStatus = PinStatus.LOCKED
                        // A locked PIN has to be unlocked by verifying the phone first
                        activity.startActivityForResult(
                            WalletVerifyPhoneActivity.createIntent(
                                activity,
                                PinStatus.LOCKED
                            ), 501
                        )
                    }
                } else {
                    // A PIN that does not exist yet takes the registration path but still fetches
                    // the wallet secret, just as the TRANSFER path does.
                    activity.viewModel.pinStatus = PinStatus.REGISTER
                    activity.viewModel.getWalletSecret()
                }
            }
        }
    }
}
