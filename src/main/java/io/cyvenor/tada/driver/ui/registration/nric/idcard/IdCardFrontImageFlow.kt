/*
 * Maps each IdCardUiState from upstream to its nullable idCardFrontImage. Each collect wraps the
 * downstream collector in a fresh mapper, and repeated values are not dropped.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class IdCardFrontImageFlow(
    private val upstream: Flow<IdCardUiState>
) : Flow<FileUrlInfo?> {

    override suspend fun collect(collector: FlowCollector<FileUrlInfo?>) {
        upstream.collect(IdCardFrontImageMapper(collector))
    }

    class IdCardFrontImageMapper(
        private val downstream: FlowCollector<FileUrlInfo?>
    ) : FlowCollector<IdCardUiState> {
        override suspend fun emit(value: IdCardUiState) {
            // A null image is passed on as null rather than filtered out.
            downstream.emit(value.idCardFrontImage)
        }

    }

}
