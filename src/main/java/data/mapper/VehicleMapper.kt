package data.mapper

import app.booking.SearchCarModelMakerDataModel
import booking.SearchCarModelMakerDomainModel as SearchCarModelMakerDomain

/**
 * 转换: [app.booking.SearchCarModelMakerDataModel] → [booking.SearchCarModelMakerDomain]
 */
fun SearchCarModelMakerDataModel.toDomain() =
        SearchCarModelMakerDomain(
                id = id,
                maker = maker,
                model = model,
                engineType = engineType,
                seatCapacity = seatCapacity,
                displayText = displayText,
                selectableClasses = selectableClasses,
                year = year
        )
