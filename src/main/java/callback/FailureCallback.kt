package callback

/**
 * Receives the exception of an asynchronous call that failed.
 */
fun interface FailureCallback {
    fun onFailure(e: Exception)
}
