/*
 * Wraps a subclass's flow of Resources so its upstream work runs on the given dispatcher. Any
 * upstream exception ends the flow with one error Resource instead of failing the collector.
 */
package usecase

import app.driver.api.Resource
import app.ui.getErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    operator fun invoke(parameters: P): Flow<Resource<R>> {
        return execute(parameters)
            .catch { t -> emit(Resource.ResourceError(t.getErrorResponse())) }
            .flowOn(dispatcher)
    }

    protected abstract fun execute(parameters: P): Flow<Resource<R>>
}
