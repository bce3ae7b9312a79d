/*
 * Holds one message template as a single raw string.
 */
package app.message3

data class MessageTemplate(
    val template: String
)
