/*
 * Defines the one-off effects the screen reacts to: toasts, sharing a file and closing. Only
 * ShowToast and ShowShareDialog carry data.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import app.mvi.UiEffect
import java.io.File

internal sealed interface ScreenEffect : UiEffect {
  data class ShowToast(val message: String) : ScreenEffect

  data object HideToast : ScreenEffect

  data object ShowGeneralErrorToast : ScreenEffect

  data class ShowShareDialog(val file: File) : ScreenEffect

  data object Finish : ScreenEffect
}
