/*
 * Follows the view model's UI state, keeps only the editable flag, and hands each change to the
 * consumer that updates the form.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class EditableStateCollector(private val activity: RegistrationDgTaxiDetailActivity) {
    suspend fun start() {
        activity.viewModel.uiState
            .mapLatest(EditableStateMapper()::invoke)
            .distinctUntilChanged()
            .collect(EditableStateConsumer(activity))
    }
}
