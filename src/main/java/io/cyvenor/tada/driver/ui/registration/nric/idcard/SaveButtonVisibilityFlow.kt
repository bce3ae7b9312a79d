/*
 * Turns a stream of IdCardUiState into its saveButtonVisibility flags by wrapping each downstream
 * collector in SaveButtonVisibilityCollector; the upstream runs only when collect is called, once
 * per collector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityFlow(
  private val upstream: Flow<IdCardUiState>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(SaveButtonVisibilityCollector(collector))
  }
}
