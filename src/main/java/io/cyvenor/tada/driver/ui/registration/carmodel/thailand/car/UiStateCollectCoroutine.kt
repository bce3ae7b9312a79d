/*
 * Two activity UI-state collectors; JvmName keeps the plain function's JVM signature distinct from
 * the extension's.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

suspend fun RegistrationTHCarModelActivity.uiStateCollectCoroutine() {
    MappedUiStateFlow(viewModel.uiState)
        .collect(MappedUiStateCollector(this))
}

/**
 * uiState (map/distinct) → CarMakerVisibilityUpdater로 전달. 목적: UI 상태 반영.
 */
@JvmName("uiStateCollectCoroutineForActivity")
suspend fun uiStateCollectCoroutine(
    activity: RegistrationTHCarModelActivity
) {
    // mapLatest cancels an unfinished loader call on newer state; dedup runs before the null
    // filter, so A, null, A delivers A twice.
    activity.viewModel.uiState
        .mapLatest(InputFieldStateLoader::invoke)
        .distinctUntilChanged()
        .filterNotNull()
        .collect(CarMakerVisibilityUpdater(activity))
}
