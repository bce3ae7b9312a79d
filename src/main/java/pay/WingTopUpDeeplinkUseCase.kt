/*
 * Requests a Wing top-up deeplink and returns its redirect URL. The user model is uppercased with
 * the root locale before the call, while amount and currency pass through unchanged.
 */
package pay

import app.driver.repository.PaymentTopUpRepository
import io.cyvenor.tada.driver.model.response.GetWingTopUpDeeplinkResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase
import java.util.Locale

class WingTopUpDeeplinkUseCase(
    dispatcher: CoroutineDispatcher,
    private val payDataSource: PaymentTopUpRepository
) : CoroutineUseCase<WingTopUpDeeplinkUseCase.Param, String>(dispatcher) {

    override suspend fun execute(parameters: Param): String {
        val response = payDataSource.getWingTopUpDeeplink(
            parameters.amount,
            parameters.currency,
            parameters.userModel.uppercase(Locale.ROOT)
        )
        // Any error code other than "200" means the deeplink request failed
        if (response.errorCode != "200") {
            // The repository's error text becomes the exception message.
            throw IllegalStateException(response.errorText)
        }

        // A null redirect URL on a "200" response becomes an empty string rather than an error.
        return response.redirectUrl.orEmpty()
    }

    data class Param(
        val amount: String,
        val currency: String,
        val userModel: String
    )
}
