/*
 * Renders the car search results inside TadaDriverTheme and swaps in the idle state whenever the
 * maker search view lacks focus.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.compose.runtime.Composable
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme

internal class TadaDriverThemeContent(
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val searchViewState: SearchViewState,
) {
    @Composable
    fun invoke() {
        TadaDriverTheme(true) {
            // Results are hidden while the maker search field has no focus.
            CarSearchResultView(
                if (!activity.binding.carMakerSearchView.hasFocus) {
                    SearchViewState.Idle
                } else {
                    searchViewState
                },
            )
        }
    }
}
