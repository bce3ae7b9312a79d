/*
 * Sealed set of history list entries, each exposing an OrderType; DropOffItem fixes it to DropOff,
 * while the other two take it from callers.
 */
package io.cyvenor.tada.driver.ui.history

sealed interface HistoryItemModel {
    val type: OrderType

    object DropOffItem : HistoryItemModel {
        override val type: OrderType = OrderType.DropOff
    }

    data class WareHouse(override val type: OrderType) : HistoryItemModel

    data class Others(override val type: OrderType, val name: String, val address :String) :
        HistoryItemModel
}
