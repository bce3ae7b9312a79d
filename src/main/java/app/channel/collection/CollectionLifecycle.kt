package app.channel.collection

/**
 * Enum class to expose collection lifecycle to public
 *
 */
enum class CollectionLifecycle {
    /**
     * Defines if collection is created
     */
    CREATED,

    /**
     * Defines if collection is initialized
     */
    INITIALIZED,

    /**
     * Defines if collection is disposed
     */
    DISPOSED
}
