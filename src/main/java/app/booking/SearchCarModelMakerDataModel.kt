/*
 * Holds one car model entry; only seatCapacity may be null, other fields are required.
 */
package app.booking

data class SearchCarModelMakerDataModel(
    val id: Int,
    val maker: String,
    val model: String,
    val engineType: String,
    val seatCapacity: Int?,
    val displayText: String,
    val selectableClasses: List<String>,
    val year: Int
)
