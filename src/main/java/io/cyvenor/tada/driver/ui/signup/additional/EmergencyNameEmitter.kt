/*
 * Writes the emergency-contact name model into the name field, sets its error, then puts back the
 * earlier cursor position, capped at the new text's length.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/**
 * 긴급 연락처 이름 UI 모델을 반영하고 커서 위치를 보정한다.
 * apply emergency-name UI emission with cursor correction.
 */
internal class EmergencyNameEmitter(private val activity: SignUpAdditionalActivity) :
    FlowCollector<AdditionalInfoUiState.EmergencyNameEditUiModel> {
    override suspend fun emit(value: AdditionalInfoUiState.EmergencyNameEditUiModel) {
        activity.binding.run {
            val current = emergencyNameEdit.text
            // Read before the text is applied so the earlier cursor position can be restored
            // afterward.
            val currentSelection = emergencyNameEdit.selection
            val newText = value.inputText

            emergencyNameEdit.applyOnce(newText)
            emergencyNameEdit.error = value.errorMessage

            if (current != newText && newText.isNotBlank()) {
                // Caps the old cursor at the new length: a cursor at 5 with new text "Kim" becomes
                // 3.
                val selection = if (currentSelection >= newText.length) newText.length else currentSelection
                emergencyNameEdit.selection = selection
            }
        }
    }
}
