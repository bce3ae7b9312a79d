/*
 * Sends each sample-image dialog event to a new PreviewImageCollector, without lifecycle gating.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import kotlinx.coroutines.flow.collectLatest

suspend fun OpenSampleImageDialogCollector(
    activity: HourlyRentalCarUpdateActivity,
) {
    activity.viewModel.openSampleImageDialog.collectLatest { PreviewImageCollector(activity)(it) }
}
