/*
 * Immutable value pairing an amount and its currency with formula and calculation text.
 */
package app.cpf.domain

data class CpfAmountDetailDomainModel(
    val amount: Double,
    val currency: String,
    val formula: String,
    val calculation: String
)
