/*
 * Dispatches each description UI state to the activity. Empty does nothing, Hidden re-renders the
 * description layout, Contact shows the contact description and Guide shows the document guide.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(private val activity: RegistrationKHTukTukDetailsActivity)
    : FlowCollector<DescriptionUiState> {

    override suspend fun emit(value: DescriptionUiState) {
        when (value) {
            DescriptionUiState.Empty -> Unit
            DescriptionUiState.Hidden -> {
                activity.renderDescriptionLayout()
            }
            is DescriptionUiState.Contact -> {
                activity.showContactDescription(value)
            }
            is DescriptionUiState.Guide -> {
                activity.renderDocumentGuide(value)
            }
        }
    }
}
