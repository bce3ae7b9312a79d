/*
 * Callback for a chosen cancel reason; usable as a lambda.
 */
package io.cyvenor.tada.driver.ui.cancellation

import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonItem

fun interface CancelReasonSelectionListener {
    fun onItemSelected(item: CancelReasonItem)
}
