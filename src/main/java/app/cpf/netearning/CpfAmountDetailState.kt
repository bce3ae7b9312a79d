package app.cpf.netearning

import app.models.Currency

/**
 * Data class holding information about CPF contribution amount.
 *
 * @property amount The CPF amount
 * @property currency The currency
 * @property formula The formula used to calculate the CPF contribution amount
 * @property calculation The calculation steps to derive the CPF contribution amount
 */
data class CpfAmountDetailState(
    val amount: String,
    val currency: Currency,
    val formula: String,
    val calculation: String
)
