package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class SearchResultUiCollector(
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        activity.getViewModel()
            .uiState
            .mapLatest(ResultViewStateProvider())
            .distinctUntilChanged()
            .collect(SearchResultEmitter(activity))
    }
}
