/*
 * Turns unlink response states into UI: loading shows the spinner, success hides it and shows a
 * notice whose callback calls logoutAction, and error hides it and may show a failure notice.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import app.driver.api.Resource
import kotlinx.coroutines.flow.collectLatest

suspend fun PersonalInfoActivity.UnlinkResponseCollector() {
    this.driverViewModel.unlinkResponse.collectLatest {unlinkResponse ->
        when (unlinkResponse) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.Success -> {
                hideLoading()
                showMessageCommon(message = getString(R.string.setting_del_account_success)) {
                    logoutAction()
                }
            }
            is Resource.Error -> {

                hideLoading()
                // No notice appears unless the error model carries a non-null message, which is
                // appended straight after the failure text.
                unlinkResponse.errorModel?.message?.run {
                    showMessageCommon(message = getString(R.string.setting_del_account_failed) + this)
                }
            }
            else -> Unit
        }
    }
}
