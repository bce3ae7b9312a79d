/*
 * Picks the string resource for a Hong Kong ride fare label from the extra fare items that carry a
 * nonzero amount.
 */
package io.cyvenor.tada.driver.model.response

import io.cyvenor.tada.driver.R

fun getHkRideFareTextRes(additionalFareItems: List<DriverTotalFareDisplayItem>?, needShortText: Boolean = false): Int {
    // Zero-fare items are dropped, so a TollFeeHk item with fare 0.0 does not change the label.
    val displayKeys = additionalFareItems?.filter { it.fare != 0.0 }?.map { it.displayKey }
    return if (displayKeys.isNullOrEmpty())
        R.string.t_reservation_receipt_value_including_tip
    else when {
        // Both fees present picks the toll wording, and this check comes first because the
        // harbour-only branch would also match.
        displayKeys.containsAll(listOf(
            DriverFareDisplayKey.HarbourCrossingFee,
            DriverFareDisplayKey.TollFeeHk)) ->
            if (needShortText) {
                R.string.t_reservation_receipt_value_including_tip_toll_short
            } else {
                R.string.t_reservation_receipt_value_including_tip_toll
            }

        displayKeys.contains(DriverFareDisplayKey.HarbourCrossingFee) ->
            if (needShortText) {
                R.string.t_reservation_receipt_value_including_tip_harbour_short
            } else {
                R.string.t_reservation_receipt_value_including_tip_harbour
            }

        // Toll alone has no short variant, so needShortText is ignored here, and any other keys
        // fall to the plain tip text.
        displayKeys.contains(DriverFareDisplayKey.TollFeeHk) -> R.string.t_reservation_receipt_value_including_tip_road
        else -> R.string.t_reservation_receipt_value_including_tip
    }
}
