/*
 * Copies the address fields into the domain model under the same names, except unavailable, which
 * is renamed unAvailable. No part is checked, trimmed or reformatted.
 */
package app.mapper

import app.domain.model.ResidentialAddressDomainModel
import io.cyvenor.tada.driver.model.response.ResidentialAddress

class ResidentialAddressMapper {

    fun toDomain(input: ResidentialAddress): ResidentialAddressDomainModel {
        return ResidentialAddressDomainModel(
            country = input.country,
            unit = input.unit,
            street = input.street,
            block = input.block,
            postal = input.postal,
            floor = input.floor,
            building = input.building,
            unAvailable = input.unavailable
        )
    }
}
