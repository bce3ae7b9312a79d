package callback

/**
 * Receives the result of an asynchronous call that succeeded.
 */
fun interface SuccessCallback<T> {
    fun onSuccess(result: T)
}
