/*
 * Orders cache lifecycle stages by value from DISPOSED at -1 to INITIALIZED at 3; the first two
 * checks compare values, so later stages also pass, while initializeDone needs INITIALIZED
 * exactly.
 */
package cache

enum class CacheState(val value: Int) {
    DISPOSED(-1),
    CREATED(0),
    INITIALIZE_STARTED(1),
    INITIALIZED_CACHE(2),
    INITIALIZED(3);

    internal fun initializeStarted(): Boolean {
        return this.value >= INITIALIZE_STARTED.value
    }

    internal fun initializeCache(): Boolean {
        return this.value >= INITIALIZED_CACHE.value
    }

    internal fun initializeDone(): Boolean {
        return this == INITIALIZED
    }
}
