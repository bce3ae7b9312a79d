/*
 * Shows or hides the preference button, using GONE so it takes no layout space.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View

suspend fun PreferenceButtonVisibility(detailFragment: ReceivingDetailFragment, isVisible: Boolean) {
    detailFragment.binding.preferenceButton.visibility = if (isVisible) View.VISIBLE else View.GONE
}
