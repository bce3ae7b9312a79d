/*
 * Converts a car model search response to its data model and fills in defaults where values are
 * absent.
 */
package app.mapper

import app.booking.SearchCarModelMakerDataModel
import app.checkbooking.SearchCarModelMakerResponse

object VehicleDetailMapper {

    fun SearchCarModelMakerResponse.toData(): SearchCarModelMakerDataModel = SearchCarModelMakerDataModel(
        id = id,
        maker = maker,
        model = model,
        engineType = engineType,
        seatCapacity = seatCapacity,
        displayText = displayText,
        selectableClasses = this.selectableClasses?.map {
            // Removes all whitespace inside each class string, so " A 1 " becomes "A1". A null
            // list becomes an empty list.
            it.filterNot { char -> char.isWhitespace() }
        }?.toList() ?: emptyList(),
        year = this.year ?: -1,
    )
}
