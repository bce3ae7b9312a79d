package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.flow.collectLatest

/**
 * 문의 안내 노출 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun showContactDescriptionCollector8(activity: RegistrationVehicleOwnershipActivity) {
    // Any handler call still running is cancelled when a newer value arrives.
    activity.viewModel.showContactDescription
        .collectLatest(UploadDescriptionCollector(activity))
}
