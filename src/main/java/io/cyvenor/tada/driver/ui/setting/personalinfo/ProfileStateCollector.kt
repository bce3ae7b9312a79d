/*
 * Collects profile contents from a flow and sets them, wrapped in ThemedContent, as the compose
 * content of driverProfileBox.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.FlowCollector

class ProfileStateCollector<T>(private val activity: PersonalInfoActivity) : FlowCollector<DriverProfileContents?> {
    override suspend fun emit(value: DriverProfileContents?) {
        // Null emissions return early, so the last content stays on screen.
        val nonNullValue = value ?: return
        activity.binding.driverProfileBox.setContent { ThemedContent(nonNullValue, activity).invoke() }
    }
}
