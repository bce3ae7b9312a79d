/*
 * Immutable snapshot of notices, nested detail state and a loading flag, each with a default.
 */
package ui.inbox.list

import io.cyvenor.tada.driver.ui.inbox.newsdetail.UiState

data class NewsUiState(
    val notices: List<InboxItem.Notice> = emptyList(),
    val newsDetailUiState: UiState = UiState(),
    val loading: Boolean = false,
)
