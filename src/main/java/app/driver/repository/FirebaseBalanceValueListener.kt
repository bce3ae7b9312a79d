/*
 * Turns Firebase value events into an RxJava stream: each snapshot that maps to a
 * FirebaseBalanceModel is emitted, and a cancellation is logged and completes the stream.
 */
package app.driver.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.reactivex.ObservableEmitter
import io.cyvenor.tada.driver.model.FirebaseBalanceModel
import timber.log.Timber

class FirebaseBalanceValueListener(
    private val emitter: ObservableEmitter<FirebaseBalanceModel>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A snapshot that maps to null emits nothing.
        snapshot.getValue(FirebaseBalanceModel::class.java)?.let {
            emitter.onNext(it)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        val e = error.toException()
        Timber.e(e)
        emitter.onComplete()
    }
}
