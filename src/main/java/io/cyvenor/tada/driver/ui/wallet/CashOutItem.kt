/*
 * Data for one cash-out row, with an optional extra balance and an icon.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.text.SpannableString

data class CashOutItem(
    val header: String,
    val balance: SpannableString,
    val globalBalance: SpannableString? = null,
    val icon: Icon? = null
) {
    /**
     * An image id paired with the WalletEvent it carries.
     */
    data class Icon(val imgRes: Int, val uiEvent: WalletEvent)
}
