/*
 * Asks DriverRepository to email the business cooperation agreement, identified by certificate ID
 * and signed year, to the given address, and rethrows the repository's invalid-data error as this
 * use case's Failed.
 */
package io.cyvenor.tada.domain.driver.usecase

import io.cyvenor.tada.common.base.DomainLayerException
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import core.usecase.UseCase

class SendEmailBusinessCooperationAgreementUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
) : UseCase<SendEmailBusinessCooperationAgreementUseCase.Param, Unit>(
    dispatcher
) {
    override suspend fun execute(parameters: Param) =
        try {
            // The repository takes the Param values positionally, in email, certificate ID, year
            // order.
            driverRepository.sendEmailBusinessCooperationAgreement(
                parameters.email,
                parameters.certificateId,
                parameters.targetSignedYear
            )
            // Makes the try evaluate to Unit, matching UseCase<Param, Unit> whatever the
            // repository call returns.
            Unit
        } catch (e: DriverRepository.Exception) {
            when (e) {
                is DriverRepository.Exception.DriverInfoInvalidData -> throw Exception.Failed(
                    e.message ?: ""
                )
            }
        }

    sealed class Exception(msg: String) : DomainLayerException(msg) {
        class Failed(msg: String) : Exception(msg)
    }

    data class Param(
        val email: String,
        val certificateId: String,
        val targetSignedYear: Int,
    )
}
