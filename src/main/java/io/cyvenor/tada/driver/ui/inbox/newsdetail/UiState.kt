/*
 * Screen state holding the content items to render and a load-failure flag; by default the list is
 * empty and the flag is false.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import ui.inbox.list.NewsDetailContent

data class UiState(
    val contents: List<NewsDetailContent> = emptyList(),
    val loadFailed: Boolean = false
)
