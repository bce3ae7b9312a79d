/*
 * Process-wide singleton that forwards push-messaging calls to the PushMessaging held by
 * SafetyServices; since it reads SafetyServices.get() on each call, SafetyServices.initializeApp
 * must run first.
 */
package safety

import android.content.Context
import callback.CompleteCallback
import callback.FailureCallback
import callback.SuccessCallback
import java.util.concurrent.Callable

class PushClient private constructor() {

    companion object {

        @Volatile
        private var instance: PushClient? = null

        fun get(): PushClient {

            // Double-checked locking: the second check inside the lock keeps two racing threads
            // from each creating an instance.
            return instance ?: synchronized(this) {

                instance ?: PushClient().also {

                    instance = it
                }
            }
        }
    }

    fun getInstanceId(context: Context): Callable<String> {

        return SafetyServices.get().pushMessageInstance.getInstanceId(context)
    }

    fun getToken(context: Context,
                 onSuccessListener: SuccessCallback<String>? = null,
                 onFailureListener: FailureCallback? = null,
                 onCompleteListener: CompleteCallback<String>? = null) {

        // Null listeners are passed through unchanged.
        SafetyServices.get().pushMessageInstance.getToken(
            context,
            onSuccessListener,
            onFailureListener,
            onCompleteListener)
    }
}
