/*
 * Carries an attestation nonce as AttestationParams; equality and hashCode both depend only on the
 * nonce's text, so equal instances hash alike.
 */
package attest.params

import safety.AttestationParams

data class GoogleAttestSafetyParams(
  val nonce: String
) : AttestationParams() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as GoogleAttestSafetyParams

    if (!nonce.contentEquals(other.nonce)) return false

    return true
  }

  override fun hashCode(): Int {
    return nonce.hashCode()
  }
}
