/*
 * Downloads one business cooperation agreement, chosen by certificate id and signed year, through
 * DriverRepository and returns the raw ResponseBody. The repository's DriverInfoInvalidData is
 * turned into this class's Failed, so callers see a domain-layer error, and every other exception
 * passes through untouched.
 */
package io.cyvenor.tada.domain.driver.usecase

import core.usecase.UseCase
import io.cyvenor.tada.common.base.DomainLayerException
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody

class DownloadBusinessCooperationAgreementUseCase(
  dispatcher: CoroutineDispatcher,
  private val driverRepository: DriverRepository
) : UseCase<DownloadBusinessCooperationAgreementUseCase.BusinessCooperationAgreementParams, ResponseBody>(
  dispatcher
) {

  sealed class Exception(msg: String?) : DomainLayerException(msg) {
    /**
     * 실패
     */
    class Failed(msg: String): Exception(msg)
  }

  data class BusinessCooperationAgreementParams(val certificateId: String,
                                                val targetSignedYear: Int) {
    /**
     * Replaces the generated form, which would print the full class name, with a short Param(...)
     * label; equals and hashCode stay generated.
     */
    override fun toString(): String =
      "Param(certificateId=$certificateId, targetSignedYear=$targetSignedYear)"
  }

  @Throws(Exception.Failed::class)
  override suspend fun execute(parameters: BusinessCooperationAgreementParams): ResponseBody {
    return try {
      driverRepository.downloadBusinessCooperationAgreement(
        certificateId = parameters.certificateId,
        targetSignedYear = parameters.targetSignedYear
      )
    } catch (e: DriverRepository.Exception) {
      // Exhaustive over the sealed repository exception; a null message becomes "" because Failed
      // takes a non-null String, and only the message is carried over, not the original exception
      // as cause.
      when (e) {
        is DriverRepository.Exception.DriverInfoInvalidData -> throw Exception.Failed(
          msg = e.message ?: "")
      }
    }
  }
}
