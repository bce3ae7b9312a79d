/*
 * Routes each description state to the matching activity display call; the None state changes
 * nothing on screen.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<DescriptionUiState> {

    override suspend fun emit(value: DescriptionUiState) {
        // None and ChangeCarModel are matched by equality, Contact and Text by type; a state
        // matching no branch does nothing.
        when {
            value == DescriptionUiState.None -> Unit
            value == DescriptionUiState.ChangeCarModel -> activity.showChangeCarModelLink()
            value is DescriptionUiState.Contact -> activity.showContactDescription(value)
            value is DescriptionUiState.Text -> activity.renderState(value)
        }
    }
}
