/*
 * Defines the one-off effects the police clearance screen can emit: finishing, starting an upload,
 * or previewing an image.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface PoliceClearanceEffect : UiEffect {
    data object Finish : PoliceClearanceEffect
    data object UploadCertificateImage : PoliceClearanceEffect
    /**
     * Carries flags that tell the preview whether the image is a sample and whether it can be
     * rotated.
     */
    data class ShowPreviewImage(
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean,
    ) : PoliceClearanceEffect

}
