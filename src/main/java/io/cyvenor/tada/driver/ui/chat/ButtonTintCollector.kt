/*
 * Recolors the chat screen's call button from a Boolean stream: true tints its drawable with one
 * color resource and false with another, each resolved through the activity's context.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonTintCollector(
    private val activity: ChatActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val color: Int = if (value) {
            R.color.color_cb333E
        } else {
            R.color.color_F0F1F5
        }

        activity.binding.callButton.drawable.setTint(
            ContextCompat.getColor(activity.context, color)
        )
    }
}
