package app.bank.display

/**
 * Equality compares both name and code.
 */
data class BankNameCodeModel(val name: String, val code: String)

/** The name the bank lists and spinners use for [BankNameCodeModel]. */
typealias BankNameCode = BankNameCodeModel
