/*
 * Holds a single token string that may be null.
 */
package app.message3

data class MessageTemplateInfo(
    val token: String?
)
