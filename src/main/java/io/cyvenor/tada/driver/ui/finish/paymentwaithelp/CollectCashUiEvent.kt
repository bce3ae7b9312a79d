/*
 * String resources for the cash-collection dialog; only the description must be supplied.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R

data class CollectCashUiEvent(
    @StringRes val titleRes: Int = R.string.cash_dialog_process_payment_title,
    @StringRes val descRes: Int,
)
