/*
 * Holds the ordered history entries that TripAddressItem renders as titled address blocks.
 */
package io.cyvenor.tada.driver.ui.history

data class TripAddressUiModel(
    val list: List<HistoryItemModel>
)
