/*
 * Composable that draws the combined-ride fare breakdown. It passes currency and total fare
 * through and takes only combineRideFareItems from the fare item.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.compose.runtime.Composable
import app.models.Currency
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem

/* combined ride fare section */
@Composable
internal fun FareSectionComposable(currency: Currency, totalFare: DriverTotalFareDisplayItem, fareItem: OrderResultFareItem) {
    CombineRideFareView(currency, totalFare, fareItem.combineRideFareItems)
}
