/*
 * Holds a single required flag telling whether OblaVo is available.
 */
package app.domain.model

data class OblaVoAvailableDomainModel(
    val available: Boolean,
)
