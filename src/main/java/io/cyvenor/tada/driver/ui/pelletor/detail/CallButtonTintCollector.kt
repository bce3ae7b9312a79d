package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.core.content.ContextCompat

import io.cyvenor.tada.driver.R

import kotlinx.coroutines.flow.FlowCollector

internal class CallButtonTintCollector(private val activity: PelleTorDetailActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value selects the active colour, so true means the call action is available.
        val iconColor = if (value) R.color.primary_600 else R.color.text_button_disabled
        activity.binding.callButton.drawable.setTint(ContextCompat.getColor(activity.context, iconColor))
    }
}
