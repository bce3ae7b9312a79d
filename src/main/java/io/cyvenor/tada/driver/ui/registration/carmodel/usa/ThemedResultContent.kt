/*
 * Wraps the car search result content in TadaDriverTheme, called with true, so the results render
 * with the app's theme.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.compose.runtime.Composable
import app.search.SearchViewState
import theme.TadaDriverTheme

@Composable
fun ThemedResultContent(
    activity: RegistrationUSACarModelActivity,
    state: SearchViewState,
) {
    TadaDriverTheme(true) {
        CarSearchResultContent(activity, state)
    }
}
