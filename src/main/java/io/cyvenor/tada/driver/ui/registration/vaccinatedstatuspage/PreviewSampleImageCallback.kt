/*
 * Non-suspending callback given to the sample image layout; it passes the image URL it receives to
 * the activity's showPreviewSampleImage.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

/**
 * 샘플 이미지 미리보기
 */
internal class PreviewSampleImageCallback(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        activity.showPreviewSampleImage(imageUrl)
    }
}
