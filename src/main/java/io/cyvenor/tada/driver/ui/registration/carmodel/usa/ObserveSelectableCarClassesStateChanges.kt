/*
 * Maps each view-model state with EngineTypeStateMapper, skips consecutive equal results and feeds
 * EngineTypeSpinnerUpdater; mapLatest and collectLatest both cancel unfinished work once a newer
 * state arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class ObserveSelectableCarClassesStateChanges(private val activity: RegistrationUSACarModelActivity) {
    suspend fun observe() {
        activity.viewModel.state
            .mapLatest(EngineTypeStateMapper())
            .distinctUntilChanged()
            .collectLatest(
                EngineTypeSpinnerUpdater(activity)
            )
    }
}
