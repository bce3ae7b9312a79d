/*
 * One-off UiEffect commands the balance screen sends to its host, separate from incoming UiAction
 * events.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import app.mvi.UiEffect

sealed interface BalancePanelAction : UiEffect {
    data object CollapsePanel : BalancePanelAction

    data object ShowTopUpQrImagePreviewDialog : BalancePanelAction

    data object Finish : BalancePanelAction
}
