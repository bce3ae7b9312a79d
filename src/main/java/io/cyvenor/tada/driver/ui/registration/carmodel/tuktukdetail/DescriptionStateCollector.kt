package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [DescriptionUiState] events and forwards them to the activity.
 *
 * - [DescriptionUiState.IdleEvent] → no-op.
 * - [DescriptionUiState.CloseEvent] → call [RegistrationTukTukDetailsActivity.setupDescription].
 * - [DescriptionUiState.ErrorEvent] → call [RegistrationTukTukDetailsActivity.showContactLayout].
 * - [DescriptionUiState.GuideEvent] → call [RegistrationTukTukDetailsActivity.showDescriptionLayout].
 */
private class DescriptionStateCollector(
    private val activity: RegistrationTukTukDetailsActivity,
) : FlowCollector<DescriptionUiState> {

    override suspend fun emit(value: DescriptionUiState) {
        // Each listed subtype has its own branch, so a new DescriptionUiState subtype needs one
        // added here.
        when (value) {
            DescriptionUiState.IdleEvent -> {
                // Nothing to do.
            }

            DescriptionUiState.CloseEvent -> {
                // CloseEvent carries no data, so setupDescription takes no argument.
                activity.setupDescription()
            }

            is DescriptionUiState.ErrorEvent -> {
                // ErrorEvent and MessageEvent are passed whole, and the activity reads their
                // contents itself.
                activity.showContactLayout(value)
            }

            is DescriptionUiState.GuideEvent -> {
                activity.showDescriptionLayout(value)
            }
        }
    }
}
