/*
 * Sealed set of UiAction objects, one per user click: close, report, back, and confirming or
 * cancelling a report.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import app.mvi.UiAction

sealed interface HelpLineEvent : UiAction {

    data object OnCloseClicked : HelpLineEvent
    data object OnReportClicked : HelpLineEvent
    data object OnBackClicked: HelpLineEvent
    data object OnReportConfirmClicked : HelpLineEvent
    data object OnReportConfirmCancelClicked : HelpLineEvent

}
