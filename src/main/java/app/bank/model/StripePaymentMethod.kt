/*
 * Holds a single card-payment method. fromCode returns STRIPE only for "stripe" in any case, and
 * null otherwise.
 */
package app.bank.model

enum class StripePaymentMethod(override val text: String, override val code: String) : PaymentMethod {
    STRIPE("STRIPE", "STRIPE");

    override fun toString(): String {
        return text
    }

    companion object {
        fun fromCode(code: String?): StripePaymentMethod? {
            return entries.find { it.code.uppercase() == code?.uppercase() }
        }
    }
}
