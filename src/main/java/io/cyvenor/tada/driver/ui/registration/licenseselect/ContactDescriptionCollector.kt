/*
 * Passes each value of the view model's showContactDescription flow to a
 * DocumentGuideContactLayoutCollector built for the activity; collectLatest cancels handling still
 * in progress when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactDescriptionCollector(
    activity: RegistrationDgPdvlOrTdvlActivity,
) {
    activity.viewModel.showContactDescription.collectLatest(
        DocumentGuideContactLayoutCollector(
            activity
        )::invoke
    )
}
