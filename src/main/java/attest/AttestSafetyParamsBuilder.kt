/*
 * Wraps a nonce string and builds a GoogleAttestSafetyParams from it, returned as
 * AttestationParams.
 */
package attest

import attest.params.GoogleAttestSafetyParams
import safety.AttestationParams

data class AttestSafetyParamsBuilder(
    val nonce: String
) {

    fun build(): AttestationParams {
        return GoogleAttestSafetyParams(
            nonce = nonce
        )
    }

}
