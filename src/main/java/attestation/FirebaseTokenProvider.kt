/*
 * Exposes a Firebase installation ID and a Firebase messaging token through the PushMessaging
 * interface. getInstanceId returns a Callable that waits on the installation ID task only when it
 * is invoked, so the caller chooses the thread. getToken starts the token fetch without blocking
 * and passes its outcome to whichever of the three optional callbacks are non-null.
 */
package attestation

import android.content.Context
import callback.CompleteCallback
import callback.FailureCallback
import callback.SuccessCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import safety.PushMessaging
import java.util.concurrent.Callable

/**
 * Implementation of [PushMessaging] for Firebase services.
 */
class FirebaseTokenProvider : PushMessaging {

    /**
     * Blocks until the installation ID from [FirebaseInstallations] is available,
     * so it must not be called on the main thread.
     */
    private fun fetchInstanceId(): String = Tasks.await(FirebaseInstallations.getInstance().id)

    /**
     * Nothing is fetched until the Callable is called, and the context argument is not used.
     */
    override fun getInstanceId(context: Context): Callable<String> = Callable { fetchInstanceId() }

    private fun onSuccessCallback(
        callback: SuccessCallback<String>?,
        s: String
    ) {
        callback?.onSuccess(s)
    }

    private fun onFailureCallback(
        callback: FailureCallback?,
        it: Exception
    ) {
        callback?.onFailure(it)
    }

    private fun <T> onCompleteCallback(callback: CompleteCallback<T>?, task: Task<T>) {
        // A failed task skips onComplete, so on failure only the failure callback hears about it.
        if (task.isSuccessful) callback?.onComplete(task.result)
    }

    override fun getToken(
        context: Context,
        onSuccessListener: SuccessCallback<String>?,
        onFailureListener: FailureCallback?,
        onCompleteListener: CompleteCallback<String>?
    ) {
        // All three listeners are attached to the same token task, and a null callback is simply
        // skipped.
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener { onSuccessCallback(onSuccessListener, it) }
            .addOnFailureListener { onFailureCallback(onFailureListener, it) }
            .addOnCompleteListener { onCompleteCallback(onCompleteListener, it) }
    }
}
