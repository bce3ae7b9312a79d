/*
 * Base for use cases whose result is a Flow of Resource.
 */
package core.usecase

import app.ui.getErrorResponse
import app.driver.api.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    operator fun invoke(parameters: P): Flow<Resource<R>> {
        // catch turns an exception thrown by execute's flow into one final ResourceError emission.
        // flowOn runs that upstream work, including catch, on the injected dispatcher.
        return execute(parameters)
            .catch { e ->
                emit(Resource.ResourceError(e.getErrorResponse()))
            }
            .flowOn(dispatcher)
    }

    protected abstract fun execute(parameters: P): Flow<Resource<R>>
}
