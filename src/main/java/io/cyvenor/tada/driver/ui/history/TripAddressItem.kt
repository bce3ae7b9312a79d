/*
 * Renders a trip's stops in history as a column of address blocks. TripAddressItem walks the
 * model's list and builds a title for each entry from its OrderType via toStringRes, then hands
 * both to AddressItem. AddressItem picks its bold second line from the entry's variant, shows an
 * address line only for Others entries, and skips any line whose text is empty.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.R
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun AddressItem(
    modifier: Modifier,
    title: String,
    uiModel: HistoryItemModel
) {
    // The when has no else branch, so adding a HistoryItemModel variant stops this from compiling
    // until it is handled here.
    val secondLine = when (uiModel) {
        HistoryItemModel.DropOffItem -> {
            stringResource(id = R.string.your_parcel)
        }

        is HistoryItemModel.WareHouse -> {
            stringResource(id = R.string.pickup_warehouse)
        }

        is HistoryItemModel.Others -> {
            uiModel.name
        }
    }

    // Only other items carry an address to show
    val thirdLine = if (uiModel is HistoryItemModel.Others) {
        uiModel.address
    } else null

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = tadaTextStyle.label4.regular.copy(
                color = colorResource(id = R.color.grey_normal)
            )
        )

        // An Others entry with an empty name skips this line instead of leaving a padded blank.
        if (secondLine.isNotEmpty()) {
            Text(
                text = secondLine,
                modifier = Modifier.padding(top = 4.dp),
                style = tadaTextStyle.label3.bold
            )
        }

        if (thirdLine.isNotNullNorEmpty()) {
            Text(
                text = thirdLine ?: "",
                modifier = Modifier.padding(top = 4.dp),
                style = tadaTextStyle.label4.regular
            )
        }
    }
}

@Composable
fun TripAddressItem(
    uiModel: TripAddressUiModel
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        uiModel.list.forEachIndexed { index, itemModel ->
            AddressItem(
                modifier = Modifier.padding(top = 12.dp),
                title = if (index > 1) {
                    stringResource(id = itemModel.type.toStringRes()) + " #${index}"
                } else {
                    stringResource(id = itemModel.type.toStringRes())
                },
                uiModel = itemModel
            )
        }
    }
}

/**
 * Maps each OrderType to the string resource used as an item's title.
 */
fun OrderType.toStringRes(): Int {
    return when (this) {
        OrderType.Pickup -> R.string.mission_pickup
        OrderType.DropOff -> R.string.mission_dropoff
    }
}
