/*
 * Holds the immutable state that the dash-cam screen renders; every change builds a new copy
 * rather than mutating this one.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import app.document.ImageUploadState
import app.mvi.UiState
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription

data class DashCamState(
    override val loading: Boolean,
    val title: String,
    val imageUploadState: ImageUploadState?,
    val descriptionList: List<DocumentDescription>,
    val rejectedReason: String,
    val isSaveVisible: Boolean,
    val editable: Boolean,
    val saveTextRes: Int?
) : UiState {
    /**
     * Returns a new DashCamState instead of changing this one; DashCamState is immutable.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }

    /**
     * This initializer runs on each construction, including every copy, so the flag always follows
     * the current image list and is false when any link in the chain is null.
     */
    val isSaveEnabled = imageUploadState?.imageState?.imageList.isNotNullNorEmpty()
}
