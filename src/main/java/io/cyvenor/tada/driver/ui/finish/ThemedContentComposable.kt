/*
 * Wraps the combined-ride fare section in TadaDriverTheme so that it draws with the app's theme.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.compose.runtime.Composable
import app.models.Currency
import io.cyvenor.tada.driver.model.response.DriverTotalFareDisplayItem
import theme.TadaDriverTheme

@Composable
internal fun ThemedContentComposable(currency: Currency, totalFare: DriverTotalFareDisplayItem, fareItem: OrderResultFareItem) {
    TadaDriverTheme {
        // Currency, total fare and fare item pass through unchanged.
        FareSectionComposable(currency, totalFare, fareItem)
    }
}
