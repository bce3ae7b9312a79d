/*
 * Logs a given Firebase driver error through Timber when handle is called.
 */
package app.driver.repository

import timber.log.Timber

class FirebaseDriverErrorHandler(
    private val error: Throwable
) {
    fun handle() {
        Timber.e("FirebaseDriver: error is $error")
    }
}
