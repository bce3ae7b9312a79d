/*
 * Shows or hides the fragment's street-online button through its view binding, per the given flag.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.core.view.isVisible

class StreetOnlineVisibilityUpdater(
    private val fragment: ReceivingDetailFragment
) {
    fun update(isVisible: Boolean) = with(fragment) {
        binding.streetOnlineButton.isVisible = isVisible
    }
}
