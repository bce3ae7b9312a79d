/*
 * Feeds document-guide values from the activity's view model into a new SampleImageDataCollector
 * per value.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentGuideLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // collectLatest cancels a still-running handler when a newer value arrives.
        activity.viewModel.getDocumentGuide.collectLatest { SampleImageDataCollector(activity)(it) }
    }
}
