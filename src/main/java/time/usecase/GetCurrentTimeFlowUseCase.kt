package time.usecase

import app.driver.api.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import time.TimeSource
import usecase.FlowUseCase

/**
 * Emits the current time of the time source in milliseconds, once a second, for as long as it is
 * collected.
 */
class GetCurrentTimeFlowUseCase(
    dispatcher: CoroutineDispatcher,
    private val timeRepository: TimeSource,
) : FlowUseCase<Unit, Long>(dispatcher) {

    override fun execute(parameters: Unit): Flow<Resource<Long>> = flow {
        while (true) {
            emit(Resource.ResourceSuccess(timeRepository.getCurrentMillis()))
            delay(1000L)
        }
    }
}
