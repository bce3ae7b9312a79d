/*
 * A suspend block that takes a CoroutineScope. While the owner's lifecycle is at least the given
 * state, it maps the activity's view model uiState through EditDisabledFlowMapper and hands the
 * results to VehicleYearRegistrationCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** 라이프사이클이 state 이상인 동안 uiState를 수집 */
class LifecycleWatcherBlock14(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed. It restarts collection each
        // time the lifecycle reaches state and cancels it when the lifecycle drops below.
        return lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EditDisabledFlowMapper(activity.viewModel.uiState).collect(VehicleYearRegistrationCollector(activity))
        }
    }
}
