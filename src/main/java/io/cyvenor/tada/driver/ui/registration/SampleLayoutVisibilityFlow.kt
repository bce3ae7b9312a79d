package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the insurance sample images are shown, for each state of [source].
 */
class SampleLayoutVisibilityFlow(private val source: Flow<RegistrationInsuranceUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.sampleImageLayoutVisibility) }
    }
}
