/*
 * Copies a nationality's code and description into NationalityDomainModel, with no lookup or
 * validation of the code.
 */
package app.mapper

import app.domain.model.NationalityDomainModel
import io.cyvenor.tada.driver.model.response.Nationality

class NationalityMapper {

    fun toDomain(input: Nationality): NationalityDomainModel =
        NationalityDomainModel(
            code = input.code,
            description = input.description
        )
}
