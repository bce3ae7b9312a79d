/*
 * Payment options with display text, shown by toString, and a code that fromCode matches
 * regardless of case.
 */
package app.bank.model

enum class PaymentMethod2(
    override val text: String,
    override val code: String) : PaymentMethod {
    PiPay("PiPay","PIPAY"),
    CARDS("Credit / Debit Card","CARDS"),
    Other("Other","Other");
    override fun toString(): String {
        return text
    }

    companion object {
        fun fromCode(code: String?): PaymentMethod2? {
            // A null code matches nothing, so fromCode returns null.
            return entries.firstOrNull { it.code.uppercase() == code?.uppercase() }
        }
    }
}
