/*
 * Shows or hides the fragment's preference button from a boolean, using GONE so the hidden button
 * takes no layout space.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View

class PreferenceButtonVisibilityUpdater(
    private val fragment: ReceivingDetailFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visibility: Boolean) {
        fragment.binding.preferenceButton.visibility =
            if (visibility) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }
}
