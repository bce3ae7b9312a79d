/*
 * Uses one Boolean to switch the screen between editable mode and approved mode.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

/**
 * 이미지 업로드 버튼 수정 가능 설정
 */
internal class UploadButtonsEditable(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(editable: Boolean) {
        // Approved mode is the inverse: true sets approved mode off, then marks every upload
        // button editable.
        activity.setDocumentApprovedMode(!editable)
        activity.uploadButtons.forEach { it.setEditable(editable) }
    }
}
