/*
 * Routes each image-select dialog event from the view model to a new ImageUploadCollector while
 * the lifecycle is at least minActiveState.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun OpenImageSelectDialogLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    activity: HourlyRentalCarUpdateActivity,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // A newer event cancels handling of the previous one.
        activity.viewModel.openImageSelectDialog.collectLatest { ImageUploadCollector(activity)(it) }
    }
}
