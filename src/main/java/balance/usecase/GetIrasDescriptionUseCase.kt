/*
 * Fetches one piece of IRAS description text and returns only its content string. The caller picks
 * a key object, and its string value is sent to the balance service. No driver or region lookup
 * happens here.
 */
package balance.usecase

import app.driver.repository.BalanceService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetIrasDescriptionUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<GetIrasDescriptionUseCase.GetIrasDescriptionParam, GetIrasDescriptionUseCase.GetIrasDescriptionResult>(dispatcher) {

    override suspend fun execute(parameters: GetIrasDescriptionParam): GetIrasDescriptionResult {
        val response = balanceDataSource.getIrasDescription(parameters.irasDescriptionKey.value)
        return GetIrasDescriptionResult(response.content)
    }

    data class GetIrasDescriptionParam(val irasDescriptionKey: IrasDescriptionKey)
    data class GetIrasDescriptionResult(val content: String)

    /**
     * Sealed, so only these three keys can be requested. Each object carries the exact key string
     * the service is queried with, and a new description needs a new object.
     */
    sealed class IrasDescriptionKey(val value: String) {
        object SchemeDescription : IrasDescriptionKey("tax_prefilling_scheme_description")
        object OptInAgreement : IrasDescriptionKey("tax_prefilling_opt_in_agreement")
        object OptOutAgreement : IrasDescriptionKey("tax_prefilling_opt_out_agreement")
    }

    companion object
}
