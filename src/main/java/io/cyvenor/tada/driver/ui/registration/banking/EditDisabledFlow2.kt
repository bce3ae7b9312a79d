/*
 * Maps a BankingUiState stream to its edit-disabled flags; each collect call collects the source
 * again, so no state is shared between collectors.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditDisabledFlow2(
    private val flow: Flow<BankingUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(EditDisabledFlowCollector(collector))
}
