/*
 * Exposes a trace name and whether the activity came from an event.
 */
package app.channel.collection

internal interface CollectionTraceable {
    val traceName: String
    val isFromEvent: Boolean
}
