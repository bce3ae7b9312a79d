/*
 * Holds the fare breakdown built by toOrderResultFareItem: selectable additional fares, remaining
 * driver fare rows, the separate ride fare row and extra display rows.
 */
package io.cyvenor.tada.driver.ui.finish

import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem

data class OrderResultFareItem(
    val availableAdditionalFareItems: List<AvailableAdditionalFare>?,
    val driverTotalFareItems: List<DriverTotalFareDisplayItem>?,
    val firstRideFareItem: DriverTotalFareDisplayItem?,
    val combineRideFareItems: List<DriverTotalFareDisplayItem>?
)
