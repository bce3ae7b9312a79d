/*
 * A suspend block that takes a CoroutineScope. While the lifecycle is at least the given state, it
 * maps uiState through MaxLengthFlowMapper and sends the changed results to
 * CarModelYearInputCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** 라이프사이클이 state 이상인 동안 중복을 걸러 uiState를 수집 */
class LifecycleWatcherBlock15(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        return lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // distinctUntilChanged drops consecutive equal values. So mapped values a, a, b reach
            // the collector as a, b, and a restart after lifecycle cancellation delivers the
            // current value again.
            MaxLengthFlowMapper(activity.viewModel.uiState).distinctUntilChanged().collect(
                    CarModelYearInputCollector(activity)
                )
        }
    }
}
