package app.callback

import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to receive updates on the progress of initialization.
 */
interface InitListener {
    /**
     * Called if the initialization has succeeded.
     */
    fun onInitSucceed()

    /**
     * Called if the initialization has failed.
     *
     * @param e The [SendbirdException] object that occurred during the operation.
     */
    fun onInitFailed(e: SendbirdException)

    /**
     * Called when the database migration begins.
     */
    fun onMigrationStarted()
}
