/*
 * Turns a city code, raw or read from a RegionModel, into City2 through City2.fromCode; a code
 * with no match throws IllegalStateException.
 */
package app.mapper

import app.geo.City2
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel

class CityCodeMapper {

    fun toDomain(input: RegionModel): City2 = City2.fromCode(input.cityCode)
        ?: throw IllegalStateException("Invalid city code ${input.cityCode}")

    fun toDomain(cityCode: String?): City2 = City2.fromCode(cityCode)
        ?: throw IllegalStateException("Invalid city code $cityCode")
}
