/*
 * Forwards a tapped sample image URL to the activity's preview and is used as a click handler.
 */
package io.cyvenor.tada.driver.ui.registration.nric

class SampleImagePreviewCallback(private val activity: RegistrationDgNRICActivity) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        activity.showPreviewSampleImage(imageUrl)
    }
}
