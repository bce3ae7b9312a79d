/*
 * Holds the display state of the cash-out section: total texts, the CashOutItem rows, and the
 * flags and texts that drive enabling and the tooltip. Unset fields default to under the count
 * limit and a hidden tooltip.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.text.SpannableString

data class CashOutLayout(
    val totalAmountText: SpannableString,
    val globalTotalAmountText: SpannableString? = null,
    val cashOutItemList: List<CashOutItem>,
    val topUpIconVisible: Boolean,
    val isOverMinAmount: Boolean,
    val isUnderLimitCount: Boolean = true,
    val cashOutDisabledText: String?,
    val cashOutCountText: String? = null,
    val cashOutTooltipCount: Int? = null,
    val cashOutTooltipVisible: Boolean = false
)
