/*
 * Passes each hourly-rental update result to a new FinishOnEventCollector while the lifecycle is
 * at least minActiveState.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun HourlyRentalUpdateLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
) {
    // Collection is cancelled below that state and restarted on re-entry.
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        activity.viewModel.resultHourlyRentalUpdate.collectLatest { FinishOnEventCollector(activity)(it) }
    }
}
