/*
 * One-off events for the platform registration screen, sent as UiEffect values: close the screen,
 * hide or show a toast, or open a share dialog for a file.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import app.mvi.UiEffect
import java.io.File

sealed interface PlatformRegistrationEffect : UiEffect {
    data object Finish : PlatformRegistrationEffect
    data object HideToast : PlatformRegistrationEffect
    data class ShowToast(val messageType: ToastMessageType) : PlatformRegistrationEffect {
        /**
         * General carries no text, while Custom carries its own message.
         */
        sealed interface ToastMessageType {
            data object General : ToastMessageType
            data class Custom(val message: String) : ToastMessageType
        }
    }

    data class ShowShareDialog(val file: File) : PlatformRegistrationEffect
}
