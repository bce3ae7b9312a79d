/*
 * Forwards changes of the UI state's editable flag to an EditableStateCollector bound to this
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationCarDetailActivity.EditableStateCoroutine() {
    // Repeated equal flags are filtered out before collection.
    getViewModel().getUiState()
        .mapLatest { it.isEditable }.distinctUntilChanged()
        .collect(EditableStateCollector(this))
}
