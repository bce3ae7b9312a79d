/*
 * Maps each view model UI state through EditableStateMapper and sends only results that differ
 * from the previous one to LicenseEditableCollector.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun RegistrationDgPdvlOrTdvlActivity.UiStateCollector() {
    // No lifecycle gating here, so collection lasts as long as the calling coroutine; mapLatest
    // drops an unfinished mapping when a newer state arrives.
    viewModel.uiState
        .mapLatest(EditableStateMapper()::invoke)
        .distinctUntilChanged()
        .collect(LicenseEditableCollector(this))
}
