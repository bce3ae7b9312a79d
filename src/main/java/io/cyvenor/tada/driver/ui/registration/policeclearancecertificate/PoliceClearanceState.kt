/*
 * Holds what the police clearance screen renders: certificate upload state, descriptions, report
 * date details, rejection reason and save button settings.
 */
package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate

import app.bank.display.CalendarType
import app.document.ImageUploadState
import app.mvi.UiState
import app.ui.DateUtils
import app.util2.isNotNullNorEmpty
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.TitleType
import org.joda.time.DateTime

data class PoliceClearanceState(
    override val loading: Boolean,
    val title: String,
    val certificateImageUploadState: ImageUploadState?,
    val descriptionList: List<DocumentDescription>,
    val visibleDatePicker: Boolean = false,
    val reportDate: String,
    val reportDateTitle: TitleType,
    val reportDateCalendarType: CalendarType,
    val rejectedReason: String,
    val isSaveVisible: Boolean,
    val editable: Boolean,
    val saveTextRes: Int?
) : UiState{

    /**
     * Set once when an instance is built rather than on each read; copy() makes a new instance, so
     * it follows the latest upload state.
     */
    val isSaveEnabled: Boolean = certificateImageUploadState?.imageState?.imageList.isNotNullNorEmpty()


    /**
     * Parsed from reportDate on every read, so it always reflects the current string.
     */
    val expiryDateTime: DateTime?
        get() = DateUtils.getDateTime(reportDate)

    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
