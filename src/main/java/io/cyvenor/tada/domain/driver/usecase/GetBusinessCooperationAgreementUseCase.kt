package io.cyvenor.tada.domain.driver.usecase

import app.mapping.toDomain
import core.usecase.UseCase
import domain.document.BusinessCooperationAgreement
import io.cyvenor.tada.common.base.DomainLayerException
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetBusinessCooperationAgreementUseCase(
  dispatcher: CoroutineDispatcher,
  private val driverRepository: DriverRepository
) : UseCase<Unit, List<BusinessCooperationAgreement>>(
  dispatcher
) {

  sealed class Exception(msg: String?) : DomainLayerException(msg) {
    /**
     * 실패
     */
    class Failed(msg: String): Exception(msg)
  }

  @Throws(Exception.Failed::class)
  override suspend fun execute(parameters: Unit): List<BusinessCooperationAgreement> {
    return try {
      // Mapping runs inside the try, but only the repository's sealed exception is caught here.
      driverRepository.getBusinessCooperationAgreementList().toDomain()
    } catch (e: DriverRepository.Exception) {
      // A null message becomes "" and the original exception is not attached as cause.
      when (e) {
        is DriverRepository.Exception.DriverInfoInvalidData -> throw Exception.Failed(e.message ?: "")
      }
    }
  }
}
