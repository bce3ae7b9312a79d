/*
 * Checks a ride's payment once and sorts the outcome into three results. A paid ride becomes a
 * success, carrying the ride balance when that lookup succeeds; any other pay status becomes a
 * failure. An HTTP error whose body decodes to the rider-not-scan code with a message becomes a
 * prompt to scan the QR code. Other HTTP errors are thrown again, as the original exception or as
 * an IllegalStateException carrying the server message.
 */
package pay

import app.driver.api.Resource
import app.driver.repository.PaymentTopUpRepository
import app.models.OrderStatus
import app.util2.isNotNullNorEmpty
import balance.usecase.RideBalanceUseCase
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.google.gson.Gson
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.HttpException
import usecase.CoroutineUseCase

class CheckQrPaymentStatusUseCase(
    dispatcher: CoroutineDispatcher,
    private val payDataSource: PaymentTopUpRepository,
    private val getBalanceForRideUseCase: RideBalanceUseCase,
) : CoroutineUseCase<CheckQrPaymentStatusUseCase.Param, CheckQrPaymentStatusUseCase.Result>(
    dispatcher
) {
    companion object {
        const val ERROR_CODE_RIDER_NOT_SCAN = "rider_not_scan"
    }

    data class Param(
        val rideId: String,
    )

    sealed interface Result {
        data class PaymentSuccess(
            val ride: RideModel,
            val balanceResponse: BalanceResponse?,
        ) : Result

        data class PaymentFailed(val ride: RideModel) : Result

        data class ScanQrCode(val message: String) : Result
    }

    override suspend fun execute(parameters: Param): Result {
        val ride = try {
            payDataSource.checkRidePayment(parameters.rideId, true, false)
        } catch (e: HttpException) {
            val errorString = e.response()?.errorBody()?.string()
            // Gson returns null for a null or empty body, and in that case the original
            // HttpException is rethrown unchanged.
            val errorResponseModel = Gson().fromJson(errorString, ErrorResponseModel::class.java) ?: throw e
            // Both the code and a non-empty message are required; a matching code with no message
            // falls through to the exception branch.
            return when (errorResponseModel.code == ERROR_CODE_RIDER_NOT_SCAN && errorResponseModel.message.isNotNullNorEmpty()) {
                true -> {
                    Result.ScanQrCode(errorResponseModel.message ?: "")
                }
                false -> {
                    throw IllegalStateException(errorResponseModel.message)
                }
            }
        }
        // Only PAID counts as success, so every other status that fromValue yields becomes
        // PaymentFailed.
        return when (OrderStatus.fromValue(ride.payStatus)) {
            OrderStatus.PAID -> {
                // A balance lookup that does not return ResourceSuccess leaves the balance null
                // rather than failing the whole result.
                Result.PaymentSuccess(
                    ride,
                    (getBalanceForRideUseCase(
                        RideBalanceUseCase.RideBalanceParams(
                            ride.id,
                            ride.region
                        )
                    ) as? Resource.ResourceSuccess)?.dataModel
                )
            }
            else -> {
                Result.PaymentFailed(ride)
            }
        }
    }
}
