/*
 * Turns a ride into its fare breakdown. Driver fare rows are pruned by region, metering and
 * voucher rules, and some rows move to a separate ride fare slot or a display list. The selectable
 * additional fares are then matched against the fares the ride recorded, directly or through their
 * options, and take the recorded prices as default prices.
 */
package io.cyvenor.tada.driver.ui.finish

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DriverFareDisplayKey
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem
import io.cyvenor.tada.driver.model.response.RideModel

fun RideModel.toOrderResultFareItem(): OrderResultFareItem {
    val additionalFares = availableAdditionalFares?.toMutableList()
    val additionalFareResponses =
        this.additionalFares?.filter { AdditionalFareType.fromValue(it.type) !in listOf(AdditionalFareType.HARBOUR_CROSSING_FEE) }
    val driverTotalFareItems = driverTotalFare.fareItems.toMutableList()
    val displayItems = arrayListOf<DriverTotalFareDisplayItem>()

    val isMeteredFareRide = meteredFareRide

    // The ride fare item is only shown separately for non-metered rides
    val firstRideFare: DriverTotalFareDisplayItem? =
        driverTotalFareItems.firstOrNull { it.displayKey?.isRideFare() == true }
            ?.let { firstRideFareItem ->
                val value = if (!isMeteredFareRide) firstRideFareItem else null
                // The first ride fare row leaves the main list in every case; on metered rides it
                // is not kept anywhere.
                driverTotalFareItems.remove(firstRideFareItem)
                value
            }

    // Hong Kong non-metered rides move toll and harbour crossing rows into displayItems, skipping
    // zero fares, and stop offering toll as a selectable fare.
    if (regionModel == RegionConfiguration.HONGKONG && !isMeteredFareRide) {
        val additionalFare =
            additionalFares?.find { it.additionalFareType == AdditionalFareType.TOLL_FEE }
        if (additionalFare != null) {
            additionalFares?.remove(additionalFare)
        }
        val displayKeys =
            driverTotalFareItems.filter { it.displayKey == DriverFareDisplayKey.TollFeeHk || it.displayKey == DriverFareDisplayKey.HarbourCrossingFee }

        driverTotalFareItems.removeAll(displayKeys)

        val filteredDisplay =
            displayKeys.filterNot { it.fare == 0.0 }
        displayItems.addAll(filteredDisplay)
    }

    if (regionModel == RegionConfiguration.COLORADO) {
        driverTotalFareItems
            .firstOrNull { it.displayKey?.isTollFee() == true }
            ?.let {
                // Colorado drops the first toll row only when toll is among the selectable fares.
                if (additionalFares?.any { it.additionalFareType == AdditionalFareType.TOLL_FEE } == true) {
                    driverTotalFareItems.remove(it)
                }
            }
    }

    if (!this.shouldDisplayVoucherView) {
        driverTotalFareItems.firstOrNull { it.displayKey?.isVoucher() == true }
            ?.let { driverTotalFareItems.remove(it) }
    }

    if (isMeteredFareRide) {
        // Metered rides also hide rows flagged as hidden and any row whose name matches the
        // reservation fee description.
        val hideDisplayItems =
            driverTotalFareItems.filter { it.displayKey?.needToHideItem == true || it.displayName == DriverFareDisplayKey.ReservationFee.description }
        hideDisplayItems.forEach { driverTotalFareItems.remove(it) }
    }

    val combineDriverFares =
        driverTotalFareItems.filter { it.displayKey != DriverFareDisplayKey.WaitingFee }

    val orderResultFareItem = OrderResultFareItem(
        additionalFares,
        combineDriverFares,
        firstRideFare,
        displayItems
    )

    // This result holds the same AvailableAdditionalFare objects used below, so defaultPrice
    // writes made before the empty-intersection exit also show in it when that exit returns it.
    if (additionalFares == null || additionalFareResponses == null) return orderResultFareItem

    // Later fares with the same type overwrite earlier ones, so the final list holds one fare per
    // type.
    val additionalFareItemsGroupedByType: Map<Int?, AvailableAdditionalFare> = mutableMapOf<Int?, AvailableAdditionalFare>().also { map ->
        additionalFares.forEach {
            map[it.type] = it
        }
    }

    // Recorded fares without a type are filed under ETC.
    val additionalFareResponsesByType: Map<Int, AdditionalFare> = mutableMapOf<Int, AdditionalFare>().also { map ->
        additionalFareResponses.forEach { map[ it.type ?: AdditionalFareType.ETC.value] = it }
    }

    // Maps each option's fare type to the type of the selectable fare offering it; option type 5
    // under fare type 2 gives the entry 5 to 2.
    val newlyRegisteredAdditionalFareTypes: MutableMap<Int?, Int?> = mutableMapOf()
    additionalFares.forEach { item ->
        item.options?.forEach { option ->
            newlyRegisteredAdditionalFareTypes[option.additionalFareType.value] = item.type
        }
    }

    // A recorded fare whose type is an option sets its parent fare's default price; with the entry
    // 5 to 2, a recorded type 5 priced 3.0 sets fare 2's default to 3.0.
    val availableAddFareTypes: List<Int?> = buildList {
        additionalFareResponses.forEach { item ->
            item.type?.let { type ->
                if (newlyRegisteredAdditionalFareTypes.contains(type)) {
                    additionalFareItemsGroupedByType[newlyRegisteredAdditionalFareTypes[type]]?.defaultPrice =
                        item.price
                    add(type)
                }
            }
        }
    }

    val unAvailableAddFareResponses = additionalFareResponsesByType.values.filter { item ->
        availableAddFareTypes.contains(item.type).not()
    }

    val selectableAdditionalFareTypes = additionalFares.map { it.type }.toSet()
    val selectedAdditionalFareTypes = additionalFareResponses.map { it.type }.toSet()
    // Types that are both recorded and selectable, nulls dropped; if none remain, the earlier
    // result is returned.
    val confirmedAdditionalFareTypes =
        selectedAdditionalFareTypes.intersect(selectableAdditionalFareTypes).filterNotNull().apply {
            if (isEmpty()) {
                return orderResultFareItem
            }
        }

    // Direct matches run after option matches, so a direct price overwrites one set through an
    // option on the same fare.
    confirmedAdditionalFareTypes.forEach { typeNumber ->
        additionalFareItemsGroupedByType[typeNumber]?.also { selectableAdditionalFareItem ->
            // The price the driver charged becomes the default price of the selectable fare
            selectableAdditionalFareItem.defaultPrice = additionalFareResponsesByType[typeNumber]?.price
        }
    }

    return OrderResultFareItem(
        additionalFareItemsGroupedByType.values.toList(),
        combineDriverFares,
        firstRideFare,
        displayItems
    )
}
