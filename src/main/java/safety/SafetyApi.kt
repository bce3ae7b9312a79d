/*
 * Contract for a safety backend: callback-based attestation, an availability check, and mapping
 * exceptions to SafetyError; SafetyClient forwards every call to it.
 */
package safety

import android.content.Context
import callback.CompleteCallback
import callback.FailureCallback
import callback.SuccessCallback

interface SafetyApi {

    fun attestSafety(context: Context,
                     params: AttestationParams,
                     onSuccess: SuccessCallback<String>?,
                     onFailure: FailureCallback?,
                     onComplete: CompleteCallback<String>?)

    fun isServicesAvailable(context: Context): Boolean

    fun onSafetyError(exception: Exception): SafetyError
}
