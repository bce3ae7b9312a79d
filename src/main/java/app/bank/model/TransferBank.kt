/*
 * Lists the transfer banks that PaymentMethod.fromCode searches for region "KH".
 */
package app.bank.model

enum class TransferBank(override val text: String, override val code: String) : PaymentMethod {
    ABA("ABA", "ABA"),
    Wing("Wing", "WING"),
    /**
     * The code "SBC" differs from the entry name, so fromCode("shinhan") returns null.
     */
    Shinhan("Shinhan Bank", "SBC"),
    ChipMong("ChipMong", "CHIPMONG");

    override fun toString(): String {
        return text
    }

    companion object {
        fun fromCode(code: String?): TransferBank? {
            return entries.find { it.code.uppercase() == code?.uppercase() }
        }
    }
}
