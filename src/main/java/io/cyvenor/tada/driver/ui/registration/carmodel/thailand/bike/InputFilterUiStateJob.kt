/*
 * Maps each UI state to an engine type value with EngineTypeStateMapper, drops consecutive
 * duplicates, and binds each result to the spinner through EngineTypeSpinnerBinder.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class InputFilterUiStateJob(
    private val activity: RegistrationTHBikeModelActivity
) {

    suspend fun invoke(scope: CoroutineScope) {
        // mapLatest and collectLatest cancel unfinished work when a newer state arrives, so only
        // the latest state's binding is sure to finish.
        activity.viewModel.uiState
            .mapLatest(EngineTypeStateMapper::map)
            .distinctUntilChanged()
            .collectLatest(EngineTypeSpinnerBinder(activity)::bind)
    }
}
