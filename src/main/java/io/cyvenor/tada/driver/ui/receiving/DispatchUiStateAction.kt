package io.cyvenor.tada.driver.ui.receiving

/**
 * Forwards a receiving-screen UI event straight to the activity's own handler.
 */
internal fun dispatchUiStateAction(activity: ReceivingActivity, uiEvent: ReceivingEvent) {
    activity.handleUiEvent(uiEvent)
}
