/*
 * Holds the immutable screen state for the transport business license step. It implements UiState,
 * so the loading flag is switched through copy and every other field is kept. Whether saving is
 * allowed is derived once from the image list, the certificate number and the expiry date.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

import androidx.annotation.StringRes
import app.bank.display.CalendarType
import app.document.ImageUploadState
import app.mvi.UiState
import app.registration.content.ContactDescription
import app.ui.getDateTime
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription
import org.joda.time.DateTime

data class TransportBusinessLicenseState(
    override val loading: Boolean,
    val title: String,
    val isEditable: Boolean,
    val calendarType: CalendarType,
    val tblImageUploadState: ImageUploadState?,
    val expiryDate: String,
    val certificateNumber: String,
    val descriptionList: MutableList<DocumentDescription>,
    val contactDescription: ContactDescription?,
    val rejectedReason: String,
    val isSaveVisible: Boolean,
    @StringRes
    val saveTextRes: Int?
) : UiState {
    /**
     * The date is not stored; it is parsed from the expiry string on every read.
     */
    val expiryDateTime: DateTime get() = expiryDate.getDateTime()
    /**
     * This is evaluated in the constructor, so each copy recomputes it. For example, one image
     * with certificate "A1" and an empty expiry date gives false.
     */
    val isSaveEnabled: Boolean =
        tblImageUploadState?.imageState?.imageList.isNotNullNorEmpty() &&
            certificateNumber.isNotEmpty() && expiryDate.isNotEmpty()

    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }

    /**
     * The derived values are left out, so logging never triggers date parsing.
     */
    override fun toString(): String =
        "State(loading=$loading, title=$title, isEditable=$isEditable, calendarType=$calendarType, " +
            "tblImageUploadState=$tblImageUploadState, expiryDate=$expiryDate, " +
            "certificateNumber=$certificateNumber, descriptionList=$descriptionList, " +
            "contactDescription=$contactDescription, rejectedReason=$rejectedReason, " +
            "isSaveVisible=$isSaveVisible, saveTextRes=$saveTextRes)"
}
