/*
 * Observes authentication Resource updates for the login screen, toggling progress and view
 * enabling by status, then acting on the outcome. The host BaseActivity comes from the owner
 * directly or from a Fragment's activity. Success enables automatic biometric login and requests
 * biometric fetch-me; errors are routed by code to clearing stored auth, a banned sheet, or a
 * toast.
 */
package io.cyvenor.tada.driver.ui.login

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import biometric.AuthInfoManager
import app.bank.display.showToast

/**
 * LoginActivity 에서 인증 Resource 상태를 관찰하여 진행 표시와 뷰 활성화를 갱신하고
 * 성공/오류 결과를 처리하는 옵저버.
 */
internal class AuthStateObserver<T>(
    private val handleResource: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: LoginActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        value ?: return
        // Progress and view toggling happen only when handleResource is set and a BaseActivity
        // host is found; the result handling below runs either way.
        if (handleResource && value is Resource<*>) {
            val baseActivity = when {
                owner is BaseActivity -> owner
                owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                else -> null
            }

            if (baseActivity != null) {
                when (value.status) {
                    ResourceStatus.LOADING -> {
                        baseActivity.showProgress()
                        views.forEach { it.isEnabled = false }
                    }

                    // Both finished states re-enable the views, so a failed request leaves the
                    // form usable again.
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        baseActivity.hideProgress()
                        views.forEach { it.isEnabled = true }
                    }
                }
            }
        }

        value as Resource<*>
        when (value) {
            is Resource.ResourceSuccess<*> -> {
                activity.preference.checkAutoBiometricLogin = true
                activity.loginViewModel.biometricFetchMe()
            }
            is Resource.ResourceError -> {
                val errorModel = value.errorModel
                // A null error model or an unlisted code falls through to the plain toast.
                when (errorModel?.code) {
                    "invalid_long_refresh_token" -> {
                        // A rejected long refresh token drops stored auth info and redraws the
                        // login views before the server message is shown.
                        AuthInfoManager.clearAuthInfo(activity.preference)
                        activity.updateLoginViews()
                        showToast(activity, errorModel?.message)
                    }
                    "user_is_banned" -> {
                        activity.loginViewModel.showBannedBottomSheet(
                            errorModel.region, errorModel.city
                        )
                    }
                    else -> {
                        showToast(activity, errorModel?.message)
                    }
                }
            }
            is Resource.ResourceLoading -> Unit
        }
    }
}
