/*
 * Sealed UiEffect family of one-off insurance screen signals; only the preview effect carries
 * data.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface InsuranceEffect : UiEffect {
    /**
     * Flags mark whether the previewed image is a sample and may be rotated.
     */
    data class ShowPreviewImage(
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean,
    ) : InsuranceEffect

    data object UploadImage : InsuranceEffect {
        override fun toString(): String = "UploadImage"
    }

    data object Finish : InsuranceEffect {
        override fun toString(): String = "Finish"
    }
}
