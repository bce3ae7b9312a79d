/*
 * User actions on the FAQ screen; only back exists.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import app.mvi.UiAction

sealed interface FaqEvent : UiAction {
    data object OnBackClicked : FaqEvent
}
