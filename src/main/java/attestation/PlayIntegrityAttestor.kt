/*
 * Requests Play Integrity tokens bound to a caller-supplied nonce, checks whether Google Play
 * services can be used, and sorts integrity errors into SafetyError kinds. attestSafety builds a
 * token request from the nonce and passes the asynchronous result to the optional success, failure
 * and complete callbacks. The complete callback receives the same token again, and only when the
 * task succeeded. onSafetyError is called on its own, for example with the exception from the
 * failure callback, to turn that exception into a SafetyError.
 */
package attestation

import android.content.Context
import attest.params.GoogleAttestSafetyParams
import callback.CompleteCallback
import callback.FailureCallback
import callback.SuccessCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import safety.AttestationParams
import safety.SafetyApi
import safety.SafetyError

/**
 * Implementation of [SafetyApi] for Google services.
 */
class PlayIntegrityAttestor : SafetyApi {

    private fun onTokenSuccess(
        callback: SuccessCallback<String>?,
        response: IntegrityTokenResponse
    ) {
        // The string passed on is the integrity token taken from the response.
        callback?.onSuccess(response.token())
    }

    override fun attestSafety(
        context: Context,
        params: AttestationParams,
        onSuccess: SuccessCallback<String>?,
        onFailure: FailureCallback?,
        onComplete: CompleteCallback<String>?
    ) {
        // Any other AttestationParams type throws IllegalArgumentException here, before a request
        // is made, and no callback runs.
        require(params is GoogleAttestSafetyParams) { "Appropriate parameters are required!" }
        IntegrityManagerFactory.create(context)
            .requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(params.nonce)
                    .build()
            )
            .addOnSuccessListener { onTokenSuccess(onSuccess, it) }
            .addOnFailureListener { onFailure?.onFailure(it) }
            .addOnCompleteListener { if (it.isSuccessful) onComplete?.onComplete(it.result.token()) }
    }

    override fun isServicesAvailable(context: Context): Boolean {
        val client = GoogleApiAvailability.getInstance()
        // Any result code other than SUCCESS gives false, for example when services are missing or
        // need an update.
        return client.isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }

    // Maps Play Integrity error codes to the app's safety error kinds.
    override fun onSafetyError(exception: Exception): SafetyError = when (exception) {
        is IntegrityServiceException -> when (exception.errorCode) {
            -16, -15, -14, -13, -11, -10, -9, -7, -6, -5, -2, -1 ->
                SafetyError.SafetyEmpty
            -100, -17, -12, -8, -3 ->
                SafetyError.SafetyUnavailable(exception.statusCode.toString())
            else -> SafetyError.SafetyFailure(exception.statusCode.toString())
        }
        else -> SafetyError.SafetyEmpty
    }
}
