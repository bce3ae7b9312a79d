/*
 * Opens the wallet screen from the given activity, using the intent built by
 * WalletActivity.createIntent.
 */
package io.cyvenor.tada.driver.ui.base

import activity.BaseProgressActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity

internal object WalletIntentLauncher : (BaseProgressActivity) -> Unit {
    override fun invoke(activity: BaseProgressActivity) {
        activity.startActivity(WalletActivity.createIntent(activity))
    }
}
