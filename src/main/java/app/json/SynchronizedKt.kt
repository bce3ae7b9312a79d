/*
 * Runs block with the receiver as both monitor and this, returning its result.
 */
package app.json

inline fun <T: Any, R> T.withSynchronized(block: T.() -> R): R {

    synchronized(this) {

        return block()
    }
}
