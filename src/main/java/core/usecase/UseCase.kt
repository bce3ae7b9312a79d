package core.usecase

import app.ui.getErrorResponse
import app.ui.toErrorResponse
import app.driver.api.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

abstract class UseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    /**
     * A result is wrapped in Success; HTTP and other exceptions come back as ResourceError instead
     * of propagating.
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
        } catch (e: Exception) {
            Resource.ResourceError(e.getErrorResponse())
        }
    }

    protected abstract suspend fun execute(parameters: P): R
}
