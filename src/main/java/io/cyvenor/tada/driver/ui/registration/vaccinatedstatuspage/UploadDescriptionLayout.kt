/*
 * Suspending callback that adds a description layout from a VaccinationDocumentDescriptionUiModel
 * into the activity's upload description container.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

/**
 * 서류 설명 레이아웃 생성
 */
internal class UploadDescriptionLayout(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (VaccinationDocumentDescriptionUiModel) -> Unit {
    override suspend fun invoke(statusInfo: VaccinationDocumentDescriptionUiModel) {
        // Uses the same addDescriptionLayout as GuideInfoLayouts, but targets uploadDescLayout
        // instead of the image upload guide container.
        activity.documentGuideProcessor.addDescriptionLayout(
                statusInfo.statusType,
                statusInfo.description,
                activity.binding.uploadDescLayout
        )
    }
}
