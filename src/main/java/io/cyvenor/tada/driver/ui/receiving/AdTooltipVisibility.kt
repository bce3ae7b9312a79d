/*
 * Shows or hides the ad toggle tooltip layout in the receiving activity's binding2 views.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View

class AdTooltipVisibility(private val activity: ReceivingActivity) {
    fun update(visible: Boolean) {
        activity.binding2.adToggleTooltipLayout.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
