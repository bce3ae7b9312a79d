/*
 * Names the two causes, disposal or invalid initialization, that make a collection invalid.
 */
package app.channel.collection

internal enum class CollectionInvalidReason {
    COLLECTION_DISPOSED,
    INVALID_INITIALIZATION,
}
