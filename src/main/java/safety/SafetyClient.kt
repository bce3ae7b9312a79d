/*
 * Process-wide singleton facade whose three methods forward to the SafetyApi registered with
 * SafetyServices, looked up afresh on every call, so SafetyServices.initializeApp must run before
 * any use and a later re-initialization takes effect immediately.
 */
package safety

import android.content.Context
import callback.CompleteCallback
import callback.FailureCallback
import callback.SuccessCallback

class SafetyClient private constructor() {

    companion object {

        @Volatile
        private var instance: SafetyClient? = null

        fun get(): SafetyClient {

            // Same double-checked locking as PushClient: the volatile read skips the lock once
            // set, and the inner check prevents a second instance.
            return instance ?: synchronized(this) {

                instance ?: SafetyClient().also {

                    instance = it
                }
            }
        }
    }

    fun attestSafety(context: Context,
                     params: AttestationParams,
                     onSuccess: SuccessCallback<String>? = null,
                     onFailure: FailureCallback? = null,
                     onComplete: CompleteCallback<String>? = null) {

        SafetyServices.get().apiAvailability.attestSafety(
            context,
            params,
            onSuccess,
            onFailure,
            onComplete
        )
    }

    fun isServicesAvailable(context: Context): Boolean {

        return SafetyServices.get().apiAvailability.isServicesAvailable(context)
    }

    fun onSafetyError(exception: Exception): SafetyError {

        return SafetyServices.get().apiAvailability.onSafetyError(exception)
    }
}
