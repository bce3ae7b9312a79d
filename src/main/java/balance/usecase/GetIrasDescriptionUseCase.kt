package balance.usecase

import app.driver.repository.BalanceService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetIrasDescriptionUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService
) : CoroutineUseCase<GetIrasDescriptionUseCase.Param, GetIrasDescriptionUseCase.Result>(dispatcher) {

    /**
     * No driver or region lookup here; the key alone selects the text.
     */
    override suspend fun execute(parameters: Param): Result {
        val response = balanceDataSource.getIrasDescription(parameters.descriptionKey.value)
        // Only the response's content string is kept.
        return Result(response.content)
    }

    data class Param(val descriptionKey: IrasDescriptionKey)
    data class Result(val content: String)

    /**
     * Sealed, so callers can request only these three keys; each value is the string sent to the
     * service.
     */
    sealed class IrasDescriptionKey(val value: String) {
        object SchemeDescription : IrasDescriptionKey("tax_prefilling_scheme_description")
        object OptInAgreement : IrasDescriptionKey("tax_prefilling_opt_in_agreement")
        object OptOutAgreement : IrasDescriptionKey("tax_prefilling_opt_out_agreement")
    }

    companion object
}
