/*
 * Shows exactly one divider: the ad divider when count exceeds one, otherwise the delivery
 * divider.
 */
package app.welretor

import android.view.View

internal suspend fun WelreTorBottomSheet.AdDividerVisibility(count: Int) {
    binding.adDivider.visibility = if (count > 1) View.VISIBLE else View.GONE
    binding.deliveryDivider.visibility = if (count > 1) View.GONE else View.VISIBLE
}
