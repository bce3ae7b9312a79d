package io.cyvenor.tada.driver.ui.history

import io.cyvenor.tada.driver.model.response.LatLngPoint

// A drop-off point with neither name nor address maps to the empty drop-off item.
fun LatLngPoint?.toAddressUiModel(type: OrderType): HistoryItemModel {
    // A null point also counts as empty; either name or address alone keeps the other item.
    return if (type == OrderType.DropOff && (this == null || (this.name == null && this.address == null))) {
        HistoryItemModel.DropOffItem
    } else {
        // Missing name or address becomes an empty string.
        HistoryItemModel.Others(
            type = type,
            name = this?.name ?: "",
            address = this?.address ?: ""
        )
    }
}
