/*
 * Turns a flow of banking ui states into a flow of edit-disabled flags by collecting upstream
 * through EditDisabledMapper.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditDisabledFlow(private val upstream: Flow<BankingUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EditDisabledMapper(collector))
    }
}
