/*
 * Adapts a collector of strings to take IdCardUiState, passing on each state's saveButtonText
 * value in the order it arrives.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextCollector(private val collector: FlowCollector<String>) : FlowCollector<IdCardUiState> {
  override suspend fun emit(state: IdCardUiState) {
    collector.emit(state.saveButtonText)
  }
}
