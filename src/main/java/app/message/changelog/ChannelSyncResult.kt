/*
 * Holds one synced page: stored channel URLs, next token, and the more-pages flag.
 */
package app.message.changelog

internal data class ChannelSyncResult(val urlList: List<String>, val token: String, val hasNext: Boolean)
