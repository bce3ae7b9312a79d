/*
 * Loads the driver's withholding tax certificates through DriverRepository, maps them to domain
 * objects and rethrows the repository's invalid-data error as this use case's Failed; callers pass
 * Unit.
 */
package io.cyvenor.tada.domain.driver.usecase

import io.cyvenor.tada.common.base.DomainLayerException
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.mapping.toDomain
import domain.document.WithholdingTaxCertificate
import core.usecase.UseCase

class GetWithholdingTaxCertificateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
) : UseCase<Unit, List<WithholdingTaxCertificate>>(dispatcher) {
    override suspend fun execute(parameters: Unit): List<WithholdingTaxCertificate> {
        return try {
            driverRepository.getWithholdingTaxCertificateList().toDomain()
        } catch (e: DriverRepository.Exception) {
            // A null message becomes an empty string; other throwables propagate unchanged.
            when (e) {
                is DriverRepository.Exception.DriverInfoInvalidData -> throw Exception.Failed(
                    e.message ?: ""
                )
            }
        }
    }

    sealed class Exception(msg: String) : DomainLayerException(msg) {
        class Failed(msg: String) : Exception(msg)
    }
}
