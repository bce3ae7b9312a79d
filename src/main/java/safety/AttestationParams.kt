/*
 * Open, empty base for parameters passed to safety attestation calls.
 */
package safety

open class AttestationParams
