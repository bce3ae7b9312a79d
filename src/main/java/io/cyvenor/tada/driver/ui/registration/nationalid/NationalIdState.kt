/*
 * Immutable snapshot of the national ID form, where save is shown only when the form is editable
 * and enabled only when all required data is present.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import app.bank.display.CalendarType
import app.document.ImageUploadState
import app.mvi.UiState
import app.ui.DateUtils
import app.util2.isNotNullNorEmpty
import org.joda.time.DateTime

data class NationalIdState(
    override val loading: Boolean,
    val title: String,
    val isEditable: Boolean,
    val description: DocumentGuideState,
    val nationalIdImageUploadState: ImageUploadState?,
    val expiryDate: String,
    val nationalIdNumber: String,
    val isNationalIdNumberEnabled: Boolean,
    val rejectedReason: String,
    val calendarType: CalendarType,
) : UiState {
    val isSaveVisible = isEditable
    /**
     * Needs at least one uploaded image, a non-empty number and a non-empty expiry date;
     * whitespace still passes because isNotEmpty only checks length.
     */
    val isSaveEnabled =
        nationalIdImageUploadState?.imageState?.imageList.isNotNullNorEmpty() &&
                nationalIdNumber.isNotEmpty() &&
                expiryDate.isNotEmpty()

    /**
     * Parses the stored expiry string back into a DateTime, which may be null.
     */
    fun getExpiryDateTime(): DateTime? {
        return DateUtils.getDateTime(expiryDate)
    }

    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)

}
