/*
 * Names where a place came from by a numeric id, and unknown ids map to GOOGLE_PLACE.
 */
package app.models2

enum class PlaceSource(
    val id: Int,
) {
    TADA_PLACE(0),
    GOOGLE_PLACE(10),
    ;

    companion object {
        private val placesById = entries.associateBy { it.id }

        fun fromId(id: Int): PlaceSource = placesById[id] ?: GOOGLE_PLACE
    }
}
