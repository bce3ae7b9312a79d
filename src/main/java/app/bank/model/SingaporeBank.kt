/*
 * Lists the Singapore banks offered as payment methods, found by code for region "SG".
 */
package app.bank.model

enum class SingaporeBank(override val text: String, override val code: String) : PaymentMethod {
    POSB("POSB", "POSB"),
    DBS("DBS", "DBS"),
    UOB("UOB", "UOB"),
    STANDARDCHARTERED("STANDARD CHARTERED", "STANDARD CHARTERED"),
    CITIBANKLIMITED("CITIBANK LIMITED", "CITIBANKLIMITED"),
    /**
     * The code is "MAYBANK", not the entry name, so fromCode("may") returns null and
     * fromCode("maybank") returns MAY.
     */
    MAY("MAY BANK", "MAYBANK"),
    OCBC("OCBC", "OCBC"),
    HSBC("HSBC", "HSBC"),
    CITIBANK("CITI BANK", "CITIBANK"),
    RHB("RHB BANK", "RHBBANK"),
    CIMB("CIMB", "CIMB"),
    ;

    override fun toString(): String {
        return text
    }

    companion object {
        /**
         * The comparison ignores case and must match the whole code, spaces included, as in
         * "STANDARD CHARTERED".
         */
        fun fromCode(code: String?): SingaporeBank? {
            return entries.find { it.code.uppercase() == code?.uppercase() }
        }
    }
}
