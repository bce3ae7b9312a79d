package driver.referral

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Asks the server to push a reminder to a referred driver who has not finished a first trip yet.
 */
class SendPushCompleteFirstTripUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRemoteDataSource,
) : CoroutineUseCase<SendPushCompleteFirstTripUseCase.Params, SimpleResponse>(dispatcher) {

    data class Params(val userId: String)

    override suspend fun execute(parameters: Params): SimpleResponse =
        driverRepository.sendPushCompleteFirstTrip(UserIdsRequest(listOf(parameters.userId)))
}
