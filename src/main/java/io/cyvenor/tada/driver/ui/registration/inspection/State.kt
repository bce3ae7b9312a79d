/*
 * Holds immutable inspection screen state; updates come through copy, and two values are derived
 * from the stored fields.
 */
package io.cyvenor.tada.driver.ui.registration.inspection

import app.document.ImageUploadState
import app.mvi.UiState
import app.ui.DateUtils
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription
import org.joda.time.DateTime

data class State(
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
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)

    /**
     * Evaluated once per instance: true only when at least one image exists and expiryDate is not
     * blank.
     */
    val isSaveEnabled = imageUploadState?.imageState?.imageList.isNotNullNorEmpty() && expiryDate.isNotBlank()

    /**
     * Reparsed on every read, unlike isSaveEnabled.
     */
    val expiryDateTime: DateTime? get() = DateUtils.getDateTime(expiryDate)
}
