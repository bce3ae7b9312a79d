/*
 * Pairs one main fare entry with its list of additional fare entries.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

data class CombinedRideFareData(
    val rideFareData: OrderResultConfirmViewModel.FeeItemData,
    val additionalFareList: List<OrderResultConfirmViewModel.FeeItemData>,
)
