/*
 * Lists the actions the inspection screen dispatches as a sealed UiAction, so an exhaustive when
 * must handle each; only actions with a payload are data classes.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File
import java.util.Locale

sealed interface InspectionEvent : UiAction {

    data class OnImageClicked(val type: ImageSource) : InspectionEvent

    /**
     * The date comes as separate integers with a locale, unformatted.
     */
    data class OnDateSelected(val year: Int, val monthOfYear: Int, val dayOfMonth: Int, val locale: Locale) : InspectionEvent

    data object OnBackClicked : InspectionEvent

    data object OnUploadImageClicked : InspectionEvent

    data object OnImageDeleteClicked : InspectionEvent

    data object OnSaveClicked : InspectionEvent

    data class OnImageUploaded(val file: File) : InspectionEvent

    data class OnSampleClicked(val url: String) : InspectionEvent
}
