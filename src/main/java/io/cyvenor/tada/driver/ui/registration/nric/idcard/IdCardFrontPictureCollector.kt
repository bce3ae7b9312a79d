/*
 * Shows an emitted front-side ID picture on its button; a null value passes null for both the file
 * and the image URL.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import app.ui.FileUrlInfo

import kotlinx.coroutines.flow.FlowCollector

internal class IdCardFrontPictureCollector(private val activity: RegistrationIdCardActivity) : FlowCollector<FileUrlInfo?> {
    override suspend fun emit(value: FileUrlInfo?) {
        activity.binding.idCardFrontPictureBtn.file = value?.file
        activity.binding.idCardFrontPictureBtn.setFileUrl(value?.imageUrl)
    }
}
