package core.usecase

import app.ui.getErrorResponse
import app.ui.toErrorResponse
import app.driver.api.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException

abstract class UseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    /**
     * A result is wrapped in Success; HTTP and other exceptions come back as ResourceError instead
     * of propagating, except the caller's own cancellation.
     */
    suspend operator fun invoke(parameters: P): Resource<R> {
        return try {
            // Moving all use case's executions to the injected dispatcher
            withContext(dispatcher) {
                Resource.Success(execute(parameters))
            }
        } catch (e: HttpException){
            // Prefer the server's error body, and fall back to the exception when there is no
            // response or body.
            val errorResponse = e.response()?.errorBody()?.let {
                it.toErrorResponse()
            } ?: e.getErrorResponse()
            Resource.ResourceError(errorResponse)
        } catch (e: CancellationException) {
            // Rethrown when the caller itself was cancelled; a cancellation from inside execute
            // still comes back as an error.
            currentCoroutineContext().ensureActive()
            Resource.ResourceError(e.getErrorResponse())
        } catch (e: Exception) {
            Resource.ResourceError(e.getErrorResponse())
        }
    }

    protected abstract suspend fun execute(parameters: P): R
}
