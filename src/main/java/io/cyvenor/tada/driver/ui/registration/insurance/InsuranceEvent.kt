/*
 * Sealed UiAction family of insurance screen user actions; each subtype's toString adds an On
 * prefix, and the data-carrying ones print their payload.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

sealed interface InsuranceEvent : UiAction {

    data object BackClicked : InsuranceEvent {
        override fun toString(): String = "OnBackClicked"
    }

    data object SaveClicked : InsuranceEvent {
        override fun toString(): String = "OnSaveClicked"
    }

    data object UploadImageClicked : InsuranceEvent {
        override fun toString(): String = "OnUploadImageClicked"
    }

    data class ImageClicked(
        val type: ImageSource,
    ) : InsuranceEvent {
        override fun toString(): String = "OnImageClicked(type=$type)"
    }

    /**
     * Wraps the uploaded file; toString shows its path, since File.toString returns the path.
     */
    data class ImageUploaded(
        val file: File,
    ) : InsuranceEvent {
        override fun toString(): String = "OnImageUploaded(file=$file)"
    }

    data object ImageDeleteClicked : InsuranceEvent {
        override fun toString(): String = "OnImageDeleteClicked"
    }

    /**
     * Its URL is written out in full by toString.
     */
    data class SampleClicked(
        val url: String,
    ) : InsuranceEvent {
        override fun toString(): String = "OnSampleClicked(url=$url)"
    }

    /**
     * The date arrives as three integer parts and a Locale; nothing is validated here, so
     * out-of-range values pass through unchanged.
     */
    data class DateSelected(
        val year: Int,
        val monthOfYear: Int,
        val dayOfMonth: Int,
        val locale: Locale,
    ) : InsuranceEvent {
        override fun toString(): String =
            "OnDateSelected(year=$year, monthOfYear=$monthOfYear, dayOfMonth=$dayOfMonth, locale=$locale)"
    }
}
