/*
 * Shows or hides the online toggle tooltip, using GONE so hiding frees layout space.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View

suspend fun onlineToggleVisibility(visible: Boolean, activity: ReceivingActivity) {
    activity.binding.onlineToggleTooltipLayout.visibility = if (visible) View.VISIBLE else View.GONE
}
