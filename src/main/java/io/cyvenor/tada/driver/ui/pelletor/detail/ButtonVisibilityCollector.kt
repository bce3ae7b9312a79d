/*
 * Mirrors each emitted Boolean onto both the chat and call buttons, showing them on true and
 * hiding them on false.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.core.view.isVisible

import kotlinx.coroutines.flow.FlowCollector

internal class ButtonVisibilityCollector(private val activity: PelleTorDetailActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.chatButton.isVisible = value
        activity.binding.callButton.isVisible = value
    }
}
