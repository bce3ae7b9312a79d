/*
 * Models the two kinds of inbox rows: news articles, opened by their id, and notices that carry an
 * optional url or html to open.
 */
package ui.inbox.list

sealed interface InboxItem {
    data class News(
        val id: String,
        val imageUrl: String?,
        val title: String,
        val summary: String,
        val dateTime: String,
        val showNewBadge: Boolean
    ) : InboxItem

    data class Notice(
        val type: NewsDestination,
        val showNewBadge: Boolean,
        val dateTime: String,
        val text: String,
        val url: String?,
        val html: String?
    ) : InboxItem
}
