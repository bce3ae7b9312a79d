/*
 * Exposes the data source's destination dispatch state as a flow, wrapping each emitted boolean in
 * a successful Resource.
 */
package driver.usecase

import app.driver.api.Resource
import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.FlowUseCase

class MyDestinationStatusFlowUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
) : FlowUseCase<Unit, MyDestinationStatusFlowUseCase.Result>(dispatcher) {

    data class Result(
        val myDestinationDispatch: Boolean,
    )

    override fun execute(parameters: Unit): Flow<Resource<Result>> {
        /**
         * Every emission becomes ResourceSuccess; map adds no error handling of its own.
         */
        return driverDataSource.myDestinationDispatchState.map { Resource.ResourceSuccess(Result(it)) }
    }

}
