package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

/**
 * 서브 그룹 활성화 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun subEnableGroupCollector5(activity: RegistrationVehicleOwnershipActivity) {
    // collectLatest cancels an unfinished handler call as soon as a newer value arrives.
    activity.viewModel.isSubEnableGroupVisible
        .collectLatest(SubGroupVisibilityCollector(activity))
}
