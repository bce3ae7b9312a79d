/*
 * Asks DriverRepository to email the withholding tax certificate for the given certificate ID and
 * document year to the given address, and rethrows the repository's invalid-data error as this use
 * case's Failed so callers handle a domain-layer exception.
 */
package io.cyvenor.tada.domain.driver.usecase

import io.cyvenor.tada.common.base.DomainLayerException
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import core.usecase.UseCase

class SendEmailWithholdingTaxCertificateUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
) : UseCase<SendEmailWithholdingTaxCertificateUseCase.Param, Unit>(
    dispatcher
) {
    /**
     * A block body with no return statement yields Unit, so no explicit Unit is needed after the
     * repository call.
     */
    override suspend fun execute(parameters: Param) {
        try {
            driverRepository.sendEmailWithholdingTaxCertificate(
                parameters.email,
                parameters.certificateId,
                parameters.targetDocumentYear
            )
        } catch (e: DriverRepository.Exception) {
            // Null messages become empty strings.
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

    data class Param(
        val email: String,
        val certificateId: String,
        val targetDocumentYear: Int,
    )
}
