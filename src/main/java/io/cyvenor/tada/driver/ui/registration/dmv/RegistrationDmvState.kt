/*
 * Holds the immutable UI state for the DMV registration step. Loading is switched through copy,
 * and save enablement is derived from the uploaded images and the expiry date.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

import androidx.annotation.StringRes
import app.document.ImageUploadState
import app.mvi.UiState
import app.ui.getDateTime
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription
import org.joda.time.DateTime

/**
 * isSaveEnabled is a stored value set at construction, so each copy recomputes it from the new
 * fields.
 */
data class RegistrationDmvState(
    override val loading: Boolean,
    val title: String,
    val imageUploadState: ImageUploadState?,
    val descriptionList: List<DocumentDescription>,
    val rejectedReason: String,
    val expiryDate: String,
    val isSaveVisible: Boolean,
    val editable: Boolean,
    @StringRes val saveTextRes: Int?
) : UiState {

    // Saving needs at least one uploaded image and a non-blank expiry date.
    val isSaveEnabled: Boolean = imageUploadState?.imageState?.imageList.isNotNullNorEmpty() && expiryDate.isNotBlank()

    /**
     * The expiry string is parsed again on every read, so its result depends on what getDateTime
     * does with that string.
     */
    val expiryDateTime: DateTime get() = expiryDate.getDateTime()

    /**
     * The copy changes only loading and keeps every other field.
     */
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)

    /**
     * The output starts with "State(" rather than the class name and lists the constructor fields
     * only.
     */
    override fun toString(): String =
        "State(loading=$loading, title=$title, imageUploadState=$imageUploadState, descriptionList=$descriptionList" +
            ", rejectedReason=$rejectedReason, expiryDate=$expiryDate, isSaveVisible=$isSaveVisible, editable=$editable" +
            ", saveTextRes=$saveTextRes)"
}
