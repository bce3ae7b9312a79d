/*
 * Resolves a Region from either a RegionModel's country or a RegionConfiguration's code through
 * Region.fromCode. A code that matches no Region throws IllegalStateException.
 */
package app.mapper

import app.geo.Region
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.model.RegionConfiguration

class RegionConfigMapper {

    fun toDomain(input: RegionModel): Region = Region.fromCode(input.country)
        ?: throw IllegalStateException("Invalid country code ${input.country}")

    fun toDomain(input: RegionConfiguration): Region = Region.fromCode(input.code)
        ?: throw IllegalStateException("Invalid country code ${input.code}")
}
