/*
 * Names four cache destinations: none, database only, memory only, or both.
 */
package app.database

internal enum class CacheTarget {
    NONE,
    DB_ONLY,
    MEMORY_ONLY,
    DB_AND_MEMORY
}
