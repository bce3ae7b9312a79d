/*
 * In Spinner mode the button turns on once any ownership type is chosen, and in Radio mode only
 * for MINE, so null gives false in both modes.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

/**
 * 활성화 버튼의 표시 여부 결정
 */
fun VehicleOwnershipEnableButtonCoroutine(mode:StatusViewType, ownershipType:VehicleOwnershipType?):Boolean{
    return when(mode){
        StatusViewType.Spinner -> ownershipType != null
        StatusViewType.Radio -> ownershipType == VehicleOwnershipType.MINE
    }
}
