/*
 * Declares suspend calls that get Wing and ABA Pay top-up deep links and check a ride's payment.
 */
package app.driver.repository

import io.cyvenor.tada.driver.model.response.GetAbaPayTopUpDeeplinkResponse
import io.cyvenor.tada.driver.model.response.GetWingTopUpDeeplinkResponse
import io.cyvenor.tada.driver.model.response.RideModel
import pay.GetAbaPayTopUpDeeplinkParam

interface PaymentTopUpRepository {
    suspend fun getWingTopUpDeeplink(amount: String, currency: String, userModel: String): GetWingTopUpDeeplinkResponse

    suspend fun getAbaPayTopUpDeeplink(param: GetAbaPayTopUpDeeplinkParam): GetAbaPayTopUpDeeplinkResponse

    /**
     * handlingGlobalErrorMessage picks which API client the implementation uses.
     */
    suspend fun checkRidePayment(id: String, qrScanCheck: Boolean, handlingGlobalErrorMessage: Boolean): RideModel
}
