/*
 * Shows or hides the fragment's heatmap button through its view binding, per the given flag.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.core.view.isVisible

class HeatmapVisibilityUpdater(
    private val fragment: ReceivingDetailFragment
) {
    fun update(isVisible: Boolean) = with(fragment) {
        binding.heatmapBtn.isVisible = isVisible
    }
}
