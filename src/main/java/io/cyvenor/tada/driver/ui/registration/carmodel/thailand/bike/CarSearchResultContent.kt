/*
 * Renders the car search result view from the given view state, or from the Idle state when isIdle
 * is true.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.compose.runtime.Composable
import app.search.CarSearchResultView
import app.search.SearchViewState

@Composable
internal fun CarSearchResultContent(isIdle: Boolean, viewState: SearchViewState, ) {
    CarSearchResultView(
        if (isIdle) SearchViewState.Idle else viewState,
    )
}
