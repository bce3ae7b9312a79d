/*
 * Sets the pet tooltip layout to VISIBLE when visible is true, otherwise GONE.
 */
package app.welretor

import android.view.View

internal suspend fun WelreTorBottomSheet.PetTooltipVisibility(visible: Boolean) {
    binding.petTooltipLayout.visibility = if (visible) View.VISIBLE else View.GONE
}
