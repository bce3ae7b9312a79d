/*
 * Combines the flags computed by CarModelEditDisabledFlag and CarMakerDisabledFlag from the view
 * model's uiState into a pair and drops repeated pairs. Each new pair goes to
 * CarMakerSearchEditableCollector while the lifecycle is in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class WatchOnLifecycleBlock9(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    fun PairEqualityDistinct(): kotlinx.coroutines.flow.Flow<kotlin.Pair<Boolean, Boolean>> {
        // left and right each collect uiState on their own.
        val left: kotlinx.coroutines.flow.Flow<Boolean> = activity.viewModel.uiState.mapLatest(
            io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarModelEditDisabledFlag()
        )
        val right: kotlinx.coroutines.flow.Flow<Boolean> = activity.viewModel.uiState.mapLatest(
            io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarMakerDisabledFlag()::invoke
        )
        // combine waits until both flows have emitted once. After that, every emission from either
        // flow is paired with the other flow's latest value, and BooleanPairCombiner produces the
        // pair.
        val upstream: kotlinx.coroutines.flow.Flow<kotlin.Pair<Boolean, Boolean>> =
            combine(
                left,
                right,
                BooleanPairCombiner()::invoke
            )
        // A pair equal to the previous one is dropped. For example, a uiState update that keeps
        // the flags at (false, true) reaches the collector only once.
        return upstream.distinctUntilChanged()
    }

    suspend fun observe() = owner.lifecycle.repeatOnLifecycle(state) {
        PairEqualityDistinct().collect(CarMakerSearchEditableCollector(activity))
    }
}
