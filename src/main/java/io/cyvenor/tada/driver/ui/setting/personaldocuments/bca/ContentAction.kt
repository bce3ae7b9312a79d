/*
 * Defines the user events the screen reports through its action handler. Only the share event,
 * which carries a cache directory, and the email edit carry data.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import app.mvi.UiAction
import java.io.File

sealed interface ContentAction : UiAction {
  data object OnDismissSendConfirmDialog : ContentAction

  data object OnToastDismissRequest : ContentAction

  data object OnBackClicked : ContentAction

  data object OnExportClicked : ContentAction

  data class OnShareClicked(val cacheDir: File) : ContentAction

  data class OnEmailChanged(val email: String) : ContentAction
}
