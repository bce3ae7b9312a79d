/*
 * Updates the front car picture button on each emission by setting its file and image URL; a null
 * value sets both to null.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.FlowCollector

class DistinctUiStateCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        activity.binding.carPictureFrontImageBtn.file = value?.file
        activity.binding.carPictureFrontImageBtn.setFileUrl(value?.imageUrl)
    }

}
