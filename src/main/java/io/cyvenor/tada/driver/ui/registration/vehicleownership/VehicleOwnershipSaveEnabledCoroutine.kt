/*
 * Decides whether saving is allowed: MINE with owner info and a non-empty target date passes at
 * once, and otherwise the view mode sets the rule.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

/**
 * 저장 버튼 활성화 여부 확인하기
 */
fun VehicleOwnershipSaveEnabledCoroutine(ownershipInfo:VehicleOwnershipType?, hasOwnerInfo: Boolean, hasVehicleInfo: Boolean, status:StatusViewType, targetDateInfo: DatePickerUiState?):Boolean{
    // A null targetDateInfo yields a null date, which isNullOrEmpty treats as missing.
    targetDateInfo?.targetDate.let { targetDate ->
        if (ownershipInfo == VehicleOwnershipType.MINE && hasOwnerInfo && !targetDate.isNullOrEmpty()) {
            return true
        }
    }
    return when(status) {
        // Spinner mode needs a non-MINE type and both flags, so RENTAL with both true passes but
        // MINE without a date fails.
        StatusViewType.Spinner -> listOf(
            VehicleOwnershipType.COMPANY,
            VehicleOwnershipType.RENTAL,
            VehicleOwnershipType.OTHER).contains(ownershipInfo) && hasOwnerInfo && hasVehicleInfo

        // Radio mode needs just one of the two flags and ignores the ownership type.
        StatusViewType.Radio -> hasOwnerInfo || hasVehicleInfo
    }
}
