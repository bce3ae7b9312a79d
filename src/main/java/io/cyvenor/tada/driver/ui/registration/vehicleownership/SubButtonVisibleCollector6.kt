package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

/**
 * 서브 버튼 노출 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun subButtonVisibleCollector6(activity: RegistrationVehicleOwnershipActivity) {
    // A newer value cancels any handler call still running for the previous one.
    activity.viewModel.isSubButtonVisible
        .collectLatest(SubImageVisibilityCollector(activity))
}
