package app.database

/**
 * Defines the cache modes.
 *
 *
 * - [CacheMode.MEMORY]- Only memory cache will be used
 * - [CacheMode.DB]- Only local database cache will be used
 * - [CacheMode.MEMORY_AND_DB]- Both memory cache and database cache will be used
 */
enum class CacheMode {
    /**
     * The memory cache mode. Data will be stored on memory based cache
     */
    MEMORY,

    /**
     * The local db cache mode. Data will be stored on persistent storage
     */
    DB,

    /**
     * The combination of [CacheMode.DB] and [CacheMode.MEMORY]. Cache will be stored on both storage and memory
     */
    MEMORY_AND_DB
}
