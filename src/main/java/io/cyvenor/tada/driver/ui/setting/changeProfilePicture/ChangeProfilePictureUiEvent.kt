/*
 * Events the profile picture screen receives; its only case carries the title, description and
 * confirm-button text of a dialog.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture

sealed interface ChangeProfilePictureUiEvent {
    data class ShowNotCompletedDialog(
        val title: String,
        val desc: String,
        val confirm: String
    ): ChangeProfilePictureUiEvent
}
