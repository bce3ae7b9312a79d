/*
 * Display text for a liability amount, with an optional second amount text.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.text.SpannableString

data class LiabilityLayout(
    val amountText: SpannableString,
    val globalAmountText: SpannableString? = null
)
