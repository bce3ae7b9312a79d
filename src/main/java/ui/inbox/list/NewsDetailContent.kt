package ui.inbox.list

/**
 * One block of a news article as the detail screen lays it out, in server order after the title.
 */
sealed interface NewsDetailContent {
    data class TitleContent(val title: String, val dateTime: String) : NewsDetailContent

    /** Body text, with the language it is written in. */
    data class CodeContent(val text: String, val language: String) : NewsDetailContent

    data class ImageContent(val imageUrl: String?) : NewsDetailContent

    data class VideoContent(val videoUrl: String) : NewsDetailContent

    /** A call-to-action button that opens [link]; [identifier] names the button for click records. */
    data class NewsLinkContent(
        val newsId: String,
        val text: String,
        val link: String,
        val identifier: String,
    ) : NewsDetailContent

    object DividerContent : NewsDetailContent
}
