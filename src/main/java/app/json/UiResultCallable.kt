/*
 * Base for background work whose subclasses implement call() and onResultForUiThread. Running
 * callable invokes call(), turns any failure into a SendbirdException and hands the result or
 * error to onResultForUiThread through runOnThreadOption.
 */
package app.json

import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable

abstract class UiResultCallable<T> : Callable<T> {
    internal abstract fun onResultForUiThread(result: T, e: SendbirdException?)

    val callable: Callable<T> = Callable {
        runAndNotify(this)
    }

    companion object {
        private fun <T> runAndNotify(task: UiResultCallable<T>): T {
            val (result, e: SendbirdException?) = try {
                // SendbirdException passes through unchanged; any other Exception is wrapped with
                // ERR_REQUEST_FAILED; either way the result becomes null.
                task.call() to null
            } catch (e: SendbirdException) {
                null to e
            } catch (e: Exception) {
                null to SendbirdException(e, ErrorCodes.ERR_REQUEST_FAILED)
            }

            runOnThreadOption(task) {
                task.onResultForUiThread(result as T, e)
            }
            // Failures are not rethrown; the caller of callable receives the null result cast to
            // T.
            return result as T
        }
    }
}
