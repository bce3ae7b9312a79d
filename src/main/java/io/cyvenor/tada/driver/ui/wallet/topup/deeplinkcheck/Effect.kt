/*
 * One-shot navigation outcomes that the view model sends to the activity.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

import app.mvi.UiEffect

sealed interface Effect : UiEffect
