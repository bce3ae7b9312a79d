package app.bank.display

/**
 * Equality compares both name and code.
 */
data class BankNameCodeModel(val name: String, val code: String)
