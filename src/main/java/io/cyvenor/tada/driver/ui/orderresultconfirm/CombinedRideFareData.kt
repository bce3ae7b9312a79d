package io.cyvenor.tada.driver.ui.orderresultconfirm

/**
 * The main fare, plus extra fares shown as branches below it.
 */
data class CombinedRideFareData(
    val rideFareData: DeliveryListItem.RideFareData,
    val additionalFareList: List<DeliveryListItem.RideFareData>,
)
