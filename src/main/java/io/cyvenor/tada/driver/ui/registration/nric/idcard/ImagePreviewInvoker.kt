/*
 * When called with an image URL, asks the activity to show that sample image as a preview.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

class ImagePreviewInvoker(
    private val activity: RegistrationIdCardActivity
) : (String) -> Unit {

    override fun invoke(imageUrl: String) {
        activity.showPreviewSampleImage(imageUrl)
    }
}
