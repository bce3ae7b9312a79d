/*
 * Maps each UI state with UiStateMapper, drops consecutive duplicates, and sends each change to
 * ScreenEventCollector. Newer states cancel pending mapping.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun LifecycleUiStateCollector(activity: RegistrationKHBikeDetailActivity) {
    activity.viewModel.uiState
        .mapLatest(UiStateMapper())
        .distinctUntilChanged()
        .collect(ScreenEventCollector(activity))
}
