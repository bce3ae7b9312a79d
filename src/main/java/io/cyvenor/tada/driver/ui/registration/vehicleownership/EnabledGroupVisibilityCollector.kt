/*
 * For each collected value, shows the activity's enabled group when it is true and hides it when
 * false.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isVisible

class EnabledGroupVisibilityCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(item: Boolean) {
        activity.binding.enabledGroup.isVisible = item
    }

}
