package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class CarMakerFocusCollector(
    private val activity: RegistrationTHBikeModelActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            binding.carMakerSearchView
                .focusAndKeyboardState
                .mapLatest(StateIdentityLambda())
                .distinctUntilChanged()
                .collect(SearchStateCollector(this@with))
        }
    }
}
