package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.FlowCollector

/**
 * 사용 가능한 지역 코드와 기본 지역을 전화번호 입력 컴포넌트에 반영한다.
 * apply region UI model to the emergency phone input.
 */
internal class RegionModelEmitter(private val activity: SignUpAdditionalActivity) :
    FlowCollector<AdditionalInfoUiState.RegionUiModel> {
    override suspend fun emit(value: AdditionalInfoUiState.RegionUiModel) {
        // The region list and the default country are set together in one call.
        activity.binding.emergencyPhoneEdit.setCustomMasterCountries(
            value.availableRegionCodes,
            value.defaultCountryCode,
        )
    }
}
