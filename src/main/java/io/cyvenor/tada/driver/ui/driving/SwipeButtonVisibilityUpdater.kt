/*
 * Shows the swipe button for VisibleState and sets it to GONE for any other VisibilityState, so it
 * takes no layout space.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View

fun swipeButtonVisibilityUpdater(activity: DrivingActivity, state: VisibilityState) {
    activity.binding.swipeBtn.visibility =
        if (state is VisibilityState.VisibleState) View.VISIBLE else View.GONE
}
