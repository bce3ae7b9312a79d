/*
 * Defines the user actions the screen sends as UiAction: back, tapping the period, dismissing or
 * picking in the date picker, editing the email, dismissing the send-confirm dialog, export,
 * share, and a toast dismiss request.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import app.mvi.UiAction
import java.io.File

sealed interface WithholdingTaxEvent : UiAction {
    data object OnBackClicked : WithholdingTaxEvent
    data object OnPeriodClicked : WithholdingTaxEvent
    data object OnDatePickerDismiss : WithholdingTaxEvent
    /**
     * Carries only a year, with no month or day.
     */
    data class OnDatePickerSelected(val year: Int) : WithholdingTaxEvent
    data class OnEmailChanged(val email: String) : WithholdingTaxEvent
    data object OnDismissSendConfirmDialog : WithholdingTaxEvent
    data object OnExportClicked : WithholdingTaxEvent
    /**
     * The caller supplies the cache directory with the share action.
     */
    data class OnShareClicked(val cacheDir: File) : WithholdingTaxEvent
    data object OnToastDismissRequest : WithholdingTaxEvent
}
