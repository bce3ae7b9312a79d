/*
 * A sealed set of one-shot events a screen reacts to: rebuild its document list from a
 * DriverDocumentModel, or show a dialog whose texts, and the submit callback, travel in the event.
 */
package io.cyvenor.tada.driver.ui.setting.changeCarModel

import io.cyvenor.tada.driver.model.DriverDocumentModel

sealed interface UiEvent {
    data class ResetDocumentAdapter(
        val document: DriverDocumentModel
    ) : UiEvent

    data class ShowNotCompletedDialog(
        val title: String,
        val desc: String,
        val confirm: String
    ) : UiEvent

    data class ShowSubmitDialog(
        val title: String,
        val cancel: String,
        val submit: String,
        val positiveListener: () -> Unit
    ) : UiEvent
}
