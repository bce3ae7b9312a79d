/*
 * Splits each FileUrlInfo it receives into its file and imageUrl and sets both on the back-picture
 * button, file first; a null value sets both to null.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import app.ui.FileUrlInfo
import kotlinx.coroutines.flow.FlowCollector

class BackPictureFileCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        activity.binding.electronicMarkingsBackPictureBtn.setFile(value?.file)
        activity.binding.electronicMarkingsBackPictureBtn.setFileUrl(value?.imageUrl)
    }
}
