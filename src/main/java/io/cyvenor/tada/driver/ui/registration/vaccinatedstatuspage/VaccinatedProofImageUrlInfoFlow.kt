/*
 * Turns an untyped state flow into a flow of the proof image's nullable FileUrlInfo. Each value
 * passes through VaccinatedProofImageUrlInfoMapper on every collection.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

class VaccinatedProofImageUrlInfoFlow(flow: Flow<Any>) : Flow<FileUrlInfo?> {

    private val origin = flow

    override suspend fun collect(collector: FlowCollector<FileUrlInfo?>) {
        origin.collect(VaccinatedProofImageUrlInfoMapper(collector))
    }
}
