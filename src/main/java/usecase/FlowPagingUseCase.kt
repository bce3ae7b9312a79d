/*
 * Builds a paging flow from the subclass's execute on the given dispatcher and returns it as a
 * success Resource. Exceptions thrown while building it are logged and returned as an error
 * Resource.
 */
package usecase

import androidx.paging.PagingData
import app.driver.api.Resource
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

abstract class FlowPagingUseCase< in P : Any, R : Any>(private val dispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): Resource<Flow<PagingData<R>>> {
        return try {
            withContext(dispatcher) {
                // flowOn also moves the upstream paging work to the dispatcher. Errors raised
                // later, while the flow is collected, are not caught by this try.
                Resource.ResourceSuccess(execute(parameters).flowOn(dispatcher))
            }
        } catch (e: HttpException) {
            Timber.e(e)
            // Prefer the server's error body; fall back to a generic error response
            val errorResponse = e.response()?.errorBody()?.toErrorResponse() ?: e.getErrorResponse()
            Resource.ResourceError(errorResponse)
        } catch (e: Exception) {
            Timber.e(e)
            Resource.ResourceError(e.getErrorResponse())
        }
    }

    protected abstract suspend fun execute(parameters: P): Flow<PagingData<R>>
}
