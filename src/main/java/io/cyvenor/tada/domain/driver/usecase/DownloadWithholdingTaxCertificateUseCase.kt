/*
 * Downloads one withholding tax certificate, chosen by certificate id and document year, through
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

class DownloadWithholdingTaxCertificateUseCase(
  dispatcher: CoroutineDispatcher,
  private val driverRepository: DriverRepository
) :
  UseCase<DownloadWithholdingTaxCertificateUseCase.WithholdingTaxCertificateParams, ResponseBody>(
    dispatcher
  ) {

  sealed class Exception(msg: String?) : DomainLayerException(msg) {
    /**
     * 실패
     */
    class Failed(msg: String): Exception(msg)
  }

  data class WithholdingTaxCertificateParams(val certificateId: String,
                                             val targetDocumentYear: Int) {
    /**
     * Replaces the generated form, which would print the full class name, with a short Param(...)
     * label; equals and hashCode stay generated.
     */
    override fun toString(): String =
      "Param(certificateId=$certificateId, targetDocumentYear=$targetDocumentYear)"
  }

  @Throws(Exception.Failed::class)
  override suspend fun execute(parameters: WithholdingTaxCertificateParams): ResponseBody {
    return try {
      driverRepository.downloadWithholdingTaxCertificate(
        certificateId = parameters.certificateId,
        targetDocumentYear = parameters.targetDocumentYear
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
