package io.cyvenor.tada.driver.ui.signup.additional

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/**
 * 긴급 연락처 전화번호 입력 UI 변경 반영 연산자를 분리한다.
 * apply emergency-phone UI emission.
 */
internal class EmergencyPhoneEmitter(private val activity: SignUpAdditionalActivity) :
    FlowCollector<AdditionalInfoUiState.EmergencyPhoneEditUiModel> {
    override suspend fun emit(value: AdditionalInfoUiState.EmergencyPhoneEditUiModel) {
        // Text, label and error are all reapplied on each emission, so the view follows the latest
        // model.
        activity.binding.emergencyPhoneEdit.applyOnce(value.inputText)
        activity.binding.emergencyPhoneEdit.setLabel(value.label)
        activity.binding.emergencyPhoneEdit.error = value.errorMessage
    }
}
