/*
 * Immutable insurance screen state; updateLoading returns a copy, and save availability plus the
 * parsed expiry date derive from other fields.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

import app.document.ImageUploadState
import app.mvi.UiState
import app.ui.DateUtils
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription
import org.joda.time.DateTime

data class InsuranceState(
    override val loading: Boolean,
    val title: String,
    val imageUploadState: ImageUploadState?,
    val descriptionList: List<DocumentDescription>,
    val rejectedReason: String,
    val expiryDate: String,
    val isSaveVisible: Boolean,
    val editable: Boolean,
    val saveTextRes: Int?,
) : UiState {
    override fun updateLoading(loading: Boolean): UiState {
        return this.copy(
            loading = loading,
        )
    }

    /**
     * Stored at construction, so each copy recomputes it; it needs an image in the list and a
     * non-blank expiry date.
     */
    val isSaveEnabled: Boolean =
        imageUploadState?.imageState?.imageList.isNotNullNorEmpty() && expiryDate.isNotBlank()
    /**
     * Parsed again on every read.
     */
    val expiryDateTime: DateTime?
        get() = DateUtils.getDateTime(expiryDate)
}
