/*
 * Provides the front file FileUrlInfo stream by collecting upstream UiState through a
 * FrontFileInfoMapCollector that wraps the caller's collector; nothing runs until collect is
 * called.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class FrontFileUrlInfoFlow(
    private val upstream: Flow<UiState>
) : Flow<FileUrlInfo?> {
    override suspend fun collect(collector: FlowCollector<FileUrlInfo?>) {
        upstream.collect(
            FrontFileInfoMapCollector(collector)
        )
    }
}
