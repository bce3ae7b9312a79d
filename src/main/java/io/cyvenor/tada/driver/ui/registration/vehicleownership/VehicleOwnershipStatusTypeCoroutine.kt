/*
 * Bundles the view mode, whether the document status allows editing, and the selected index into
 * one VehicleStatusTypeState.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

fun VehicleOwnershipStatusTypeCoroutine(mode: StatusViewType, registrationType: DocumentStatus2, statusIndex: Int): VehicleStatusTypeState{
    return VehicleStatusTypeState(
        mode,
        registrationType.isContentEditable(),
        statusIndex
    )
}
