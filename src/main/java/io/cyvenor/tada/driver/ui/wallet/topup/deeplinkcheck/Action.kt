/*
 * Marker for user actions this screen's view model accepts; no subtypes are declared.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

import app.mvi.UiAction

sealed interface Action : UiAction
