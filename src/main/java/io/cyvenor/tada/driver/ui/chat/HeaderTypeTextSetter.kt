/*
 * Writes the delivery ride-type label into the chat header when invoked; RideModelObserver passes
 * it as the otherAction of showIf.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.R

// Lambda for header type text
internal class HeaderTypeTextSetter(
    private val activity: ChatActivity,
) : () -> Unit {
    override fun invoke() {
        applyHeaderText()
    }

    private fun applyHeaderText() {
        activity.binding.headerTypeText.setText(
            activity.context.getString(R.string.label_ride_type_delivery)
        )
    }
}
