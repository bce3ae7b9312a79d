/*
 * UI state for the document step, holding the upload state for each side, display texts and the
 * save button's visibility.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import app.document.ImageUploadState
import app.mvi.UiState
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.ui.registration.OblavoDocument

data class RegistrationTdvlState constructor(
    override val loading: Boolean,
    val title: String,
    val description: RegistrationSection,
    val frontImageUploadState: ImageUploadState?,
    val backImageUploadState: ImageUploadState?,
    val oblaVoUiModel: OblavoDocument?,
    val rejectedReason: String,
    val isSaveVisible: Boolean
): UiState {

    // Saving needs both the front and the back image.
    val isSaveEnabled: Boolean = frontImageUploadState?.imageState?.imageList.isNotNullNorEmpty()
        && backImageUploadState?.imageState?.imageList.isNotNullNorEmpty()

    /**
     * Changes only the loading flag; copy runs the constructor again, so isSaveEnabled is
     * recomputed from the current upload states.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
