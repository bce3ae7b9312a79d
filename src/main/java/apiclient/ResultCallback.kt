package apiclient

import app.json.Response

/**
 * Receives the result of a request or a sent command.
 */
internal fun interface ResultCallback<T> {
    fun onResult(result: Response<T>)
}
