package usecase

import app.driver.api.Resource
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Executes business logic asynchronously using Coroutines.
 */
abstract class CoroutineUseCase<in P, R>(
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * execute runs on the given dispatcher inside the try, so any exception it throws becomes a
     * ResourceError instead of reaching the caller.
     */
    suspend operator fun invoke(parameters: P): Resource<R> = try {
        withContext(dispatcher) {
            Resource.ResourceSuccess(execute(parameters))
        }
    } catch (exception: retrofit2.HttpException) {
        Logger.e(exception)
        // Prefer the error body the server returned; fall back to an error built from the
        // exception when there is none or it cannot be parsed.
        val errorRes = exception.response()?.errorBody()?.toErrorResponse()
            ?: exception.getErrorResponse()
        Resource.ResourceError(errorRes)
    } catch (exception: CancellationException) {
        // Rethrown when the caller itself was cancelled; a cancellation from inside execute,
        // such as a timeout, still comes back as an error.
        currentCoroutineContext().ensureActive()
        Logger.e(exception)
        Resource.ResourceError(exception.getErrorResponse())
    } catch (exception: Exception) {
        Logger.e(exception)
        Resource.ResourceError(exception.getErrorResponse())
    }

    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameters: P): R

}
