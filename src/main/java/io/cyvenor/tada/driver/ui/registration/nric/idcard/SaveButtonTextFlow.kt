/*
 * Turns a stream of IdCardUiState into its saveButtonText strings by wrapping each downstream
 * collector in SaveButtonTextCollector; the upstream runs only when collect is called.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextFlow(
  private val upstream: Flow<IdCardUiState>
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(SaveButtonTextCollector(collector))
  }
}
