/*
 * Declares how a collection initializes itself; only one policy exists.
 */
package app.channel.collection

public enum class CollectionInitPolicy {
    CACHE_AND_REPLACE_BY_API,
}
