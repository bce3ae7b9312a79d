/*
 * Hands every emitted Boolean to ReceivingVisibilityHelper.applyVisible together with the
 * activity, and keeps no state of its own between emissions.
 */
package io.cyvenor.tada.driver.ui.receiving

import helper.ReceivingVisibilityHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies visibility changes to the receiving activity.
 */
internal class ReceivingActivityVisibilityCollector(
    private val activity: ReceivingActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(isVisible: Boolean) {
        ReceivingVisibilityHelper.applyVisible(activity, isVisible)
    }
}
