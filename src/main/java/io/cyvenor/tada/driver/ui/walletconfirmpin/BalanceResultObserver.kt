/*
 * Handles the result of a request whose success payload is a BalanceItem, on the wallet PIN
 * confirmation screen. Each value first updates the progress indicator and whether the given views
 * are enabled. An error then either resets the PIN flow or sends the user to the wallet, depending
 * on whether it carries a message. A success opens a new set of activities that ends on the
 * transaction-complete screen showing the returned balance.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity

class BalanceResultObserver<T : Any>(
    private val showProgressState: Boolean,
    private val owner: LifecycleOwner,
    private val views: Array<View>,
    private val activity: WalletConfirmPinActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        if (t != null) {
            // Progress handling runs only when showProgressState is set and the value is a
            // Resource. owner must be a BaseActivity, or a Fragment hosted by one, or the step is
            // skipped. Inside let, activity means that BaseActivity, not the activity field.
            if (showProgressState && t is Resource<*>) {
                (owner as? BaseActivity
                    ?: (owner as? Fragment)?.activity as? BaseActivity)?.let { activity ->
                    when (t.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        // Disabling the views while loading keeps them from being used again until
                        // SUCCESS or ERROR enables them.
                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }

            when (t) {
                is Resource.ResourceError -> {
                    // code holds the error message, not a code. A null or blank message gets the
                    // generic toast and a PIN reset; any other text is shown as it is and leads to
                    // the wallet.
                    val code = t.errorModel?.message
                    if (code.isNullOrBlank()) {
                        showToast(activity, activity.getString(R.string.msg_error_general))
                        activity.resetPinFlow()
                    } else {
                        showToast(activity, t.errorModel?.message)
                        activity.navigateToWallet()
                    }
                }
                is Resource.ResourceSuccess<*> -> {
                    // The success payload must be a BalanceItem, because the cast fails for any
                    // other type.
                    val balance = t.dataModel as BalanceItem

                    val receiving: Intent = ReceivingActivity.createIntent(activity)
                    val wallet: Intent = WalletActivity.createIntent(activity)
                    // The region falls back to RegionConfiguration.CAMBODIA when the view model
                    // has no regionCode.
                    val walletTransactionComplete: Intent =
                        WalletTransactionCompleteActivity.createIntent(
                            activity,
                            balance,
                            activity.viewModel.regionCode ?: RegionConfiguration.CAMBODIA
                        )

                    // The array keeps the order receiving, wallet, transaction complete, and
                    // pushActivities receives the intents in that order.
                    activity.pushActivities(
                        arrayOf(
                            receiving,
                            wallet,
                            walletTransactionComplete
                        ),
                        true
                    )
                }
            }
        }
    }
}
