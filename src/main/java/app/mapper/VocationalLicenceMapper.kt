/*
 * Maps the tdvl and pdvl entries independently, creating a new VocationalContentMapper for each
 * entry. An absent entry stays null in the domain model.
 */
package app.mapper

import app.domain.model.LtaVocationalLicencesDomainModel
import io.cyvenor.tada.driver.model.response.LtaVocationalLicences

class VocationalLicenceMapper {

    fun toDomain(input: LtaVocationalLicences): LtaVocationalLicencesDomainModel =
        LtaVocationalLicencesDomainModel(
            tdvl = input.tdvl?.let { VocationalContentMapper().toDomain(it) },
            pdvl = input.pdvl?.let { VocationalContentMapper().toDomain(it) }
        )
}
