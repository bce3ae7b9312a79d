/*
 * Immutable screen state; updateLoading returns a copy with only the loading flag changed.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import app.mvi.UiState

data class FaqScreenState(
    override val loading: Boolean,
    val faqType: FaqType?,
    val faqUrl: String?
) : UiState {
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
