/*
 * Collects emergency relationship models and writes each one into the activity's relationship
 * field. It sets the text through applyOnce and sets the error message. When the text actually
 * changed to something non-blank, it also puts the cursor back, clamped to the new length.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

class EmergencyRelationshipRenderer(
    private val activity: SignUpAdditionalActivity
) : FlowCollector<AdditionalInfoUiState.EmergencyRelationshipUiModel> {
    override suspend fun emit(value: AdditionalInfoUiState.EmergencyRelationshipUiModel) {
        with(activity.binding) {
            // Read before applyOnce runs, so the comparison and the cursor below see the field as
            // it was.
            val current = emergencyRelationShipEdit.text
            val selection = emergencyRelationShipEdit.selection
            val nextText = value.inputText

            emergencyRelationShipEdit.applyOnce(nextText)
            emergencyRelationShipEdit.error = value.errorMessage

            // Keep the cursor inside the new text when it was replaced
            if (current != nextText && !nextText.isBlank()) {
                // Keeps the old cursor unless it lies past the new end: a cursor at 8 with new
                // text "Wife" becomes 4.
                emergencyRelationShipEdit.selection =
                    selection.coerceAtMost(nextText.length)
            }
        }
    }
}
