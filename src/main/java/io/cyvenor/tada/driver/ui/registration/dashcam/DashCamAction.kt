/*
 * Defines the user actions the dash-cam registration screen sends to its view model: upload,
 * delete, preview, sample viewing, back and save.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import app.document.ImageSource
import app.mvi.UiAction
import java.io.File

sealed interface DashCamAction : UiAction {
    data object OnUploadImageClicked : DashCamAction
    /**
     * Carries a new image file; the screen sends it after a pick and after a preview rotation.
     */
    data class OnImageUploaded(val file: File) : DashCamAction
    data object OnImageDeleteClicked : DashCamAction
    data class OnImageClicked(val type: ImageSource) : DashCamAction
    data class OnSampleClicked(val url: String) : DashCamAction
    data object OnBackClicked : DashCamAction
    data object OnSaveClicked : DashCamAction
}
