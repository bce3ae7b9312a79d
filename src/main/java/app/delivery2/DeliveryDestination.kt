/*
 * Maps a stored ordinal back to a destination; any unknown ordinal throws NoSuchElementException.
 */
package app.delivery2

enum class DeliveryDestination {
    DELIVERY,
    WAREHOUSE;

    companion object {
        fun from(ordinal: Int) = DeliveryDestination.values().first { it.ordinal == ordinal }
    }
}
