package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

/**
 * 탭 노출 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun showTabHereCollector7(activity: RegistrationVehicleOwnershipActivity) {
    // collectLatest drops an in-progress handler call once a newer value is emitted.
    activity.viewModel.showTabHere
        .collectLatest(TabHereVisibilityCollector(activity))
}
