package io.cyvenor.tada.driver.ui.setting.emergencycontact

import kotlinx.coroutines.flow.FlowCollector

internal class EmergencyUiStateFlowSink(private val activity: EmergencyContactActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.emergencyRelationShipEdit.text == value) return

        // Setting the text notifies the field's text watchers, so a watcher that writes back to the state
        // sees this value again.
        activity.binding.emergencyRelationShipEdit.text = value
    }
}
