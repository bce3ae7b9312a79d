/*
 * Hands each time-picker request from the view model to a new DateSelectionCollector while the
 * lifecycle is at least minActiveState.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun OpenTimePickerLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // collectLatest drops an unfinished handler when a newer request arrives.
        activity.viewModel.openTimePicker.collectLatest { DateSelectionCollector(activity)(it) }
    }
}
