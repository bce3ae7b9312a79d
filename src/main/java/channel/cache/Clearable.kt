/*
 * A single clear operation shared by the channel and message cache interfaces.
 */
package channel.cache

interface Clearable {
    fun clear()
}
