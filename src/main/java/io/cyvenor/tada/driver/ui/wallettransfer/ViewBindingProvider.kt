/*
 * Inflates a fresh wallet transfer binding from the activity's layout inflater on every call;
 * nothing is cached between calls.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import androidx.appcompat.app.AppCompatActivity
import dn.ActivityWalletTransferBinding

class ViewBindingProvider(
    private val activity: AppCompatActivity,
) : () -> ActivityWalletTransferBinding {
    override fun invoke() = ActivityWalletTransferBinding.inflate(activity.layoutInflater)
}
