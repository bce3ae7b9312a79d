/*
 * Maps each UI state with SaveButtonEnabledProducer, drops repeated results, and passes each
 * change to SaveButtonEnabledCollector. A new state cancels any mapping still running.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun LifecycleSecondaryStateCollector(activity: RegistrationKHBikeDetailActivity) {
    activity.viewModel.uiState
        .mapLatest(SaveButtonEnabledProducer())
        .distinctUntilChanged()
        .collect(SaveButtonEnabledCollector(activity))
}
