/*
 * Feeds Firebase value events into a coroutine channel as FirebaseDriverModel items. Each change
 * is decoded by Firebase's own mapper, with a Gson fallback; values that still fail are logged and
 * dropped, and a cancellation closes the channel with the error.
 */
package app.driver.repository

import app.ui.logException
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import io.cyvenor.tada.driver.model.FirebaseDriverModel
import timber.log.Timber
import kotlinx.coroutines.channels.SendChannel

class FirebaseDriverValueListener(
    private val uuid: String,
    private val channel: SendChannel<FirebaseDriverModel>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        Timber.i("FirebaseDriver: uuid: $uuid, value: ${snapshot.value}")

        val value = try {
            snapshot.getValue(FirebaseDriverModel::class.java)
        } catch (e: DatabaseException) {
            logException(e)
            // The fallback parses the text form of the raw snapshot value as JSON; a second
            // failure yields null.
            val data = "${snapshot.value}"
            try {
                Gson().fromJson(data, FirebaseDriverModel::class.java)
            } catch (ex: Exception) {
                logException(ex)
                null
            }
        } catch (e: Exception) {
            logException(e)
            null
        }

        if (value != null) {
            // trySend does not suspend, so the value is lost if the channel cannot take it.
            channel.trySend(value)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        val e = error.toException()
        Timber.e(e)
        channel.close(e)
    }
}
