package ui.inbox.list

import io.cyvenor.tada.driver.ui.inbox.newsdetail.UiState as NewsDetailUiState

/**
 * All defaults give an empty, not-loading state with detail at its own defaults.
 */
data class NewsUiState(
    val notices: List<InboxItem.Notice> = emptyList(),
    val newsDetailUiState: NewsDetailUiState = NewsDetailUiState(),
    val loading: Boolean = false,
)
