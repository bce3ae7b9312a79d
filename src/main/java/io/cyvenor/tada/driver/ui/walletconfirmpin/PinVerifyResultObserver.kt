/*
 * Handles the result of a PIN check on the wallet confirmation screen, then carries out what the
 * screen was opened for. Error code "010" is handled first and ends processing. Other errors, and
 * responses whose ok flag is false, reset the PIN flow, show the incorrect-PIN text and a toast. A
 * passed check branches on the view model's pinStatus: it requests a transfer, pays a liability,
 * or returns the PIN data and token to the caller and finishes.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.param.WalletTransferParam
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import ui.balance.PinStatus
import app.ui.show

class PinVerifyResultObserver<T : Any>(
    private val showProgressState: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: WalletConfirmPinActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        if (t != null) {
            // Progress runs only with showProgressState and a Resource value. owner must be a
            // BaseActivity or a Fragment hosted by one. The let parameter hides the activity
            // field.
            if (showProgressState && t is Resource<*>) {
                (owner as? BaseActivity
                    ?: (owner as? Fragment)?.activity as? BaseActivity)?.let { activity ->
                    when (t.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }

            // Error code "010" sends the user back to the receiving and wallet screens
            if (t is Resource.ResourceError) {
                // The check reads errorModel.code, not the message. A missing errorModel, or any
                // other code, falls through to the general error handling.
                t.errorModel?.run {
                    if (code == "010") {
                        showToast(activity, R.string.toast_wallet_is_not_registered)
                        activity.pushActivities(
                            arrayOf(
                                ReceivingActivity.createIntent(activity),
                                WalletActivity.createIntent(activity)
                            ),
                            true
                        )

                        // Returning here skips the general error path, so no PIN reset or second
                        // toast follows.
                        return
                    }
                }
            }

            val isError = t is Resource.ResourceError

            (if (isError) {
                null
            } else if (t is Resource.ResourceSuccess<*>) {
                (t as Resource.ResourceSuccess<SimpleResponse>).dataModel
            } else {
                return
            }).run {
                // resetPinFlow runs before incorrectPinText is shown. A success with ok false gets
                // the generic message, because the error branch of the expression yields null.
                if (isError || !this!!.ok) {
                    activity.resetPinFlow()

                    activity.binding.incorrectPinText.show()
                    showToast(
                        activity,
                        (if (isError) t as Resource.ResourceError
                        else null)?.errorModel?.message ?: activity.getString(R.string.msg_error_general)
                    )
                } else {
                    when (activity.viewModel.pinStatus) {
                        PinStatus.TRANSFER -> {
                            // The transfer is built from these values in order: the DRIVER user
                            // type, and the stored region or else CAMBODIA's code. Then come the
                            // screen's amount and local currency, the entered pinData, and the
                            // token, with null as the last argument. The activity stays open after
                            // the request.
                            activity.viewModel.requestTransfer(
                                WalletTransferParam(
                                    TransactionUserModel.DRIVER.str,
                                    activity.preference.region
                                        ?: RegionConfiguration.CAMBODIA.code,
                                    activity.amount,
                                    activity.localCurrency,
                                    activity.pinData,
                                    activity.token,
                                    null
                                )
                            )
                        }
                        PinStatus.LIABILITY -> {
                            // The liability payment reuses pinData and token, with the same region
                            // fallback as the transfer.
                            activity.viewModel.payLiability(
                                TransactionUserModel.DRIVER.str,
                                activity.pinData,
                                activity.token,
                                activity.preference.region ?: RegionConfiguration.CAMBODIA.code
                            )
                        }
                        else -> {
                            // Any other status hands pinData and token back to the caller in a
                            // fresh Intent. The caller must read these two extra keys with exactly
                            // the same strings.
                            activity.setResult(
                                Activity.RESULT_OK,
                                Intent().also {
                                    it.putExtra(
                                        "_WalletConfirmPinActivity/PIN_BEFORE_DATA",
                                        activity.pinData
                                    )
                                    it.putExtra(
                                        "_WalletConfirmPinActivity/TOKEN_BEFORE_DATA",
                                        activity.token
                                    )
                                }
                            )

                            // setResult runs before finish, so the result is in place when the
                            // activity closes.
                            activity.finish()
                        }
                    }

                }
            }
        }
    }
}
