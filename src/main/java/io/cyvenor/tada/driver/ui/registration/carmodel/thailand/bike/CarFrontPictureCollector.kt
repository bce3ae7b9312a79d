/*
 * Copies each emitted front-picture value onto the activity's front image button, setting the file
 * first and then the image URL; a null value passes null to both.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.FlowCollector

class CarFrontPictureCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        activity.binding.carPictureFrontImageBtn.file = value?.file
        activity.binding.carPictureFrontImageBtn.setFileUrl(value?.imageUrl)
    }
}
