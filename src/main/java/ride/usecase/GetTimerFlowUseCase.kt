/*
 * Produces an endless cold flow of the current time from the true-time source, with each reading
 * wrapped in Resource.Success.
 */
package ride.usecase

import app.driver.api.Resource
import app.driver.repository.TrueTimeDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import usecase.FlowUseCase

class GetTimerFlowUseCase(dispatcher: CoroutineDispatcher,
                          private val trueTimeDataSource: TrueTimeDataSource
) : FlowUseCase<Unit, Long>(dispatcher) {

    override fun execute(parameters: Unit) = flow {
        // Loops until the collector cancels, since delay suspends cancellably; each reading is
        // followed by a pause of at least 1000 ms.
        while (true) {
            emit(Resource.Success(trueTimeDataSource.getCurrentTimeInMillis()))
            delay(INTERVAL)
        }
    }

    companion object {
        const val INTERVAL = 1000L
    }
}
