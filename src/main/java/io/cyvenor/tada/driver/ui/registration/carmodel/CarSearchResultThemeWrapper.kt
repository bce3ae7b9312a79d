/*
 * Wraps the car search result content in the driver theme, passing true as the theme's first
 * argument.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.compose.runtime.Composable
import app.search.SearchViewState
import theme.TadaDriverTheme

@Composable
internal fun CarSearchResultThemeWrapper(isSearchBarFocusOut: Boolean, searchViewState: SearchViewState) {
    TadaDriverTheme(true) {
        CarSearchResultContent(isSearchBarFocusOut, searchViewState)
    }
}
