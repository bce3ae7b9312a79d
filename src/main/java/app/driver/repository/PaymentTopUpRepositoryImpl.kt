/*
 * Implements PaymentTopUpRepository by forwarding each call to one of two DriverApi clients. Both
 * deep-link requests always use globalErrorHandlingApi. In checkRidePayment the caller picks
 * between that client and presentationLayerHandlingApi.
 */
package app.driver.repository

import app.driver.api.DriverApi
import io.cyvenor.tada.driver.model.response.GetAbaPayTopUpDeeplinkResponse
import io.cyvenor.tada.driver.model.response.GetWingTopUpDeeplinkResponse
import io.cyvenor.tada.driver.model.response.RideModel
import pay.GetAbaPayTopUpDeeplinkParam

class PaymentTopUpRepositoryImpl(
    private val globalErrorHandlingApi: DriverApi,
    private val presentationLayerHandlingApi: DriverApi
) : PaymentTopUpRepository {

    override suspend fun getWingTopUpDeeplink(amount: String, currency: String, userModel: String): GetWingTopUpDeeplinkResponse {
        return globalErrorHandlingApi.getWingTopUpDeeplink(
            amount = amount,
            currency = currency,
            userModel = userModel
        )
    }

    override suspend fun getAbaPayTopUpDeeplink(param: GetAbaPayTopUpDeeplinkParam): GetAbaPayTopUpDeeplinkResponse {
        // Unpacks the param object field by field into the API's named arguments, with no checks
        // or defaults.
        return globalErrorHandlingApi.getAbaPayTopUpDeeplink(
            amount = param.amount,
            currency = param.currency,
            firstName = param.firstName,
            lastName = param.lastName,
            phone = param.phone,
            email = param.email
        )
    }

    override suspend fun checkRidePayment(id: String, qrScanCheck: Boolean, handlingGlobalErrorMessage: Boolean): RideModel {
        // true routes to globalErrorHandlingApi and false to presentationLayerHandlingApi; id and
        // qrScanCheck pass through unchanged.
        return if (handlingGlobalErrorMessage) {
            globalErrorHandlingApi.checkRidePaymentAsSuspend(id, qrScanCheck)
        } else {
            presentationLayerHandlingApi.checkRidePaymentAsSuspend(id, qrScanCheck)
        }
    }
}
