/*
 * Applies the front picture file info to the activity's front picture button by setting both the
 * button's file and its image URL.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector
import app.ui.FileUrlInfo

internal class FrontFileInfoCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        // When the value is null, both setters still run and each one receives null.
        activity.binding.electronicMarkingsFrontPictureBtn.setFile(value?.file)
        activity.binding.electronicMarkingsFrontPictureBtn.setFileUrl(value?.imageUrl)
    }
}
