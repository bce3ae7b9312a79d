/*
 * Adapts a collector of Booleans to take IdCardUiState, passing on each state's
 * saveButtonVisibility flag in the order it arrives.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<IdCardUiState> {
  override suspend fun emit(state: IdCardUiState) {
    collector.emit(state.saveButtonVisibility)
  }
}
