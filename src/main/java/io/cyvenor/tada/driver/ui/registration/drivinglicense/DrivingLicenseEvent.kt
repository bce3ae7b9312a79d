/*
 * Every user action the driving-license registration screen can send: going back, editing the
 * license number, type and expiry date, clicking samples and images, uploading or deleting an
 * image, and saving. Data classes carry the input each action needs, while objects carry none.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

sealed interface DrivingLicenseEvent : UiAction {

    object BackClickedEvent : DrivingLicenseEvent {
        /**
         * The objects here override equals and hashCode with a type check and a fixed constant;
         * toString returns an On-prefixed label rather than the type name.
         */
        override fun equals(other: Any?): Boolean = other is BackClickedEvent

        override fun hashCode(): Int = 806877539

        override fun toString(): String = "OnBackClicked"
    }

    data class LicenseNumberChangedEvent(
        val number: String,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnLicenseNumberChanged(number=$number)"
    }

    data class LicenseTypeSelectedEvent(
        val index: Int,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnLicenseTypeSelected(index=$index)"
    }

    data class ExpiryDateSelectedEvent(
        val year: Int,
        val monthOfYear: Int,
        val dayOfMonth: Int,
        val locale: Locale,
    ) : DrivingLicenseEvent {
        override fun toString(): String =
            "OnExpiryDateSelected(year=$year, monthOfYear=$monthOfYear, dayOfMonth=$dayOfMonth, locale=$locale)"
    }

    data class SampleClickedEvent(
        val url: String,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnSampleClicked(url=$url)"
    }

    data class UploadImageClickedEvent(
        val type: DrivingLicenseSide,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnUploadImageClicked(type=$type)"
    }

    data class ImageUploadedEvent(
        val file: File,
        val type: DrivingLicenseSide,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnImageUploaded(file=$file, type=$type)"
    }

    data class ImageClickedEvent(
        val type: DrivingLicenseSide,
        val imageType: ImageSource,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnImageClicked(type=$type, imageType=$imageType)"
    }

    data class ImageDeleteClickedEvent(
        val type: DrivingLicenseSide,
    ) : DrivingLicenseEvent {
        override fun toString(): String = "OnImageDeleteClicked(type=$type)"
    }

    object SaveClickedEvent : DrivingLicenseEvent {
        override fun equals(other: Any?): Boolean = other is SaveClickedEvent

        override fun hashCode(): Int = -1525348339

        override fun toString(): String = "OnSaveClicked"
    }
}
