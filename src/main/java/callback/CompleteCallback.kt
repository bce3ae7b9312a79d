package callback

/**
 * Told when an asynchronous call has finished, whichever way it ended, with its result.
 */
fun interface CompleteCallback<T> {
    fun onComplete(result: T)
}
