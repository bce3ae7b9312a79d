/*
 * Renders the car search results only while the maker search view has focus, and passes Idle
 * otherwise so no results show.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.compose.runtime.Composable
import app.search.CarSearchResultView
import app.search.SearchViewState

@Composable
fun CarSearchResultContent(
    activity: RegistrationUSACarModelActivity,
    state: SearchViewState
) {
    CarSearchResultView(
        if (activity.binding.carMakerSearchView.hasFocus) state else SearchViewState.Idle
    )
}
