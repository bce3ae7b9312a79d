/*
 * Shows the MDT picture on its select button and prefers a local file over an image URL.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MdtPictureCollector(private val activity: RegistrationDgTaxiDetailActivity) :
    FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        // Info marked as having no file clears the button; null info passes on and changes
        // nothing.
        if (value?.hasFile == false) {
            activity.binding.selectTaxiMdtPictureBtn.setFileUrl(null)
            return
        }

        val (imageUrl, file) = value?.imageUrl to value?.file
        if (file != null) {
            activity.binding.selectTaxiMdtPictureBtn.setFile(file)
        } else if (imageUrl != null) {
            activity.binding.selectTaxiMdtPictureBtn.setFileUrl(imageUrl)
        }
    }
}
