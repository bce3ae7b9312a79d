/*
 * Shows the sub button in Spinner mode for RENTAL, COMPANY or OTHER, and in Radio mode only for
 * RENTAL, while MINE or null hides it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

/**
 * 서브 버튼 등장 여부
 */
fun VehicleOwnershipSubButtonCoroutine(mode: StatusViewType, type:VehicleOwnershipType? ):Boolean {
    return when(mode){
        StatusViewType.Spinner -> listOf(
            VehicleOwnershipType.RENTAL,
            VehicleOwnershipType.COMPANY,
            VehicleOwnershipType.OTHER)
            .contains(type)
        StatusViewType.Radio -> type  == VehicleOwnershipType.RENTAL
    }
}
