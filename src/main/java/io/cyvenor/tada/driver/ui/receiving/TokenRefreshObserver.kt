/*
 * Observes a token refresh result. Progress and view enabling optionally follow the Resource
 * status. A successful single event's refresh token is then processed by the biometric helper
 * using the long-refresh view model's crypto object. A non-blank processed token is stored as
 * authenticated and the finished-biometric-setting screen opens; a null or blank one shows a
 * common error toast.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.driver.api.Resource.ResourceSuccess
import app.compose.util.SingleEvent
import app.messageview.CustomToast
import app.ui.base.BaseActivity
import biometric.AuthInfoManager
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivity

internal class TokenRefreshObserver(
    private val showProgress: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: ReceivingActivity
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        value?.let {
            if (showProgress and (value is Resource<*>)) {
                // Progress handling needs a BaseActivity, either the owner or a fragment's host;
                // any other owner skips it.
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }

                baseActivity?.let {
                    when ((value as Resource<*>).status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }
                    }
                }
            }

            (value as? SingleEvent<*>)?.getContentIfNotHandled()?.let { result ->
                (result as Resource<*>).let {
                    // Loading and error results stop here; because let is inline, this return
                    // leaves onChanged entirely.
                    if (result !is ResourceSuccess<*>) {
                        return
                    }

                    val data = (result as ResourceSuccess<*>).dataModel as TokenModel
                    // A missing refresh token ends handling silently, with no toast.
                    val refresh = data.refresh_token ?: return
                    val refreshToken = activity.biometricHelper.processData(activity.longRefreshViewModel.cryptoObject, refresh, preference = activity.preference)
                    // A null or blank processed token counts as failure: a generic error toast
                    // appears and no token is saved.
                    if (refreshToken.isNullOrBlank()) {
                        CustomToast.make(activity.lifecycleScope, activity, activity.getString(R.string.error_common))?.show()
                        return
                    }

                    // The token is stored before the finishing screen is started.
                    AuthInfoManager.authenticatedToken(activity.preference, refreshToken as String)
                    activity.startActivity(FinishedBiometricSettingActivity.createIntent(activity))
                }
            }
        }
    }

}
