/*
 * One-shot effects the driving-license registration screen can emit: ask for an image upload for
 * one license side, open an image preview, or finish.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import app.document.ImageSource
import app.mvi.UiEffect

sealed interface DrivingLicenseEffect : UiEffect {

    data class UploadImageEffect(
        val type: DrivingLicenseSide,
    ) : DrivingLicenseEffect {
        override fun toString(): String = "UploadImage(type=$type)"
    }

    data class ShowPreviewImageEffect(
        val type: DrivingLicenseSide?,
        val imageType: ImageSource,
        val isSampleImage: Boolean,
        val isRotatable: Boolean,
    ) : DrivingLicenseEffect {
        override fun toString(): String =
            "ShowPreviewImage(type=$type, imageType=$imageType, isSampleImage=$isSampleImage, isRotatable=$isRotatable)"
    }

    object FinishEffect : DrivingLicenseEffect {
        /**
         * Equality is by type alone and the hash is a fixed constant, so every reference to this
         * object compares and hashes alike.
         */
        override fun equals(other: Any?): Boolean = other is FinishEffect

        override fun hashCode(): Int = -268360810

        override fun toString(): String = "Finish"
    }
}
