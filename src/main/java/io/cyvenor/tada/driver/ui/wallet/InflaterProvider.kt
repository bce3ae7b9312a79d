/*
 * Inflates a new WalletLoanScreenBinding from the activity's layout inflater on every call and
 * returns it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.WalletLoanScreenBinding

internal class InflaterProvider(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return WalletLoanScreenBinding.inflate(activity.layoutInflater)
    }
}
