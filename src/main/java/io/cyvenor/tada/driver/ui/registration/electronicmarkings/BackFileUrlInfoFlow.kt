/*
 * Derives a nullable back-file FileUrlInfo stream from UiState updates; every collect subscribes
 * upstream anew via BackFileUrlInfoCollector, one emission per state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class BackFileUrlInfoFlow(
    private val upstream: Flow<UiState>
) : Flow<FileUrlInfo?> {
    override suspend fun collect(collector: FlowCollector<FileUrlInfo?>) {
        upstream.collect(
            BackFileUrlInfoCollector(collector)
        )
    }
}
