/*
 * Renders car search results into a Compose view inside the activity layout, wrapped in the driver
 * theme.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.extension.hideKeyboard
import app.search.CarSearchResultView
import app.search.SearchViewState
import kotlinx.coroutines.flow.FlowCollector
import theme.TadaDriverTheme

class CarSearchResultCollector(private val activity: RegistrationKHCarDetailActivity) : FlowCollector<SearchViewState?> {
    override suspend fun emit(value: SearchViewState?) {
        // Only an exact Idle state hides the keyboard; a null value does not.
        if (value == SearchViewState.Idle) {
            activity.hideKeyboard()
        }

        with(activity.binding) {
            // Focus is read once per emission and captured by the composable, so a later focus
            // change has no effect until another state arrives.
            val isCarMakerNotFocused = !carMakerSearchView.hasFocus

            // Results are only shown while the car maker search field has focus
            searchCarResultView.setContent {
                TadaDriverTheme(true) {
                    CarSearchResultView(
                        if (isCarMakerNotFocused) SearchViewState.Idle else value ?: SearchViewState.Idle
                    )
                }
            }
        }
    }
}
