/*
 * Groups a list of templates with a hasMore flag and a token that may be null.
 */
package app.message3

data class MessageTemplatesResult(
    val hasMore: Boolean,
    val token: String?,
    val templates: List<MessageTemplate>,
)
