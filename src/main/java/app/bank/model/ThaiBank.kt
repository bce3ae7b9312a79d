/*
 * Lists banks as payment methods. Every entry uses the same string for text and code, so toString
 * output also works as fromCode input.
 */
package app.bank.model

enum class ThaiBank(
    override val text: String,
    override val code: String)
     : PaymentMethod {
    KBANK("KBANK","KBANK"),
    BBL("BBL","BBL"),
    KTB("KTB","KTB"),
    BAY("BAY","BAY"),
    SCB("SCB","SCB"),
    TTB("TTB","TTB"),
    CIMBT("CIMBT","CIMBT"),
    GSB("GSB","GSB"),
    UOBT("UOBT","UOBT"),
    LHBANK("LHBANK","LHBANK"),
    SCBT("SCBT","SCBT"),
    CITI("CITI","CITI"),
    BAAC("BAAC","BAAC"),
    MIZUHO("MIZUHO","MIZUHO"),
    ISBT("ISBT","ISBT"),
    TISCO("TISCO","TISCO"),
    KK("KK","KK"),
    GHB("GHB","GHB"),
    DBBK("DBBK","DBBK"),
    ICBCT("ICBCT","ICBCT"),
    SMBC("SMBC","SMBC"),
    SMTB("SMTB","SMTB"),
    TCRB("TCRB","TCRB"),
    BNPP("BNPP","BNPP"),
    ANZ("ANZ","ANZ"),
    BOC("BOC","BOC"),
    BOFA("BOFA","BOFA"),
    MEGA("MEGA","MEGA"),
    JPMCB("JPMCB","JPMCB"),
    RBS("RBS","RBS"),
    HSBC("HSBC","HSBC");

    override fun toString(): String {
        return text
    }

    companion object {
        fun fromCode(code: String?): ThaiBank? {
            // Both sides are uppercased, so "kbank" finds KBANK. A null or unknown code matches no
            // entry and returns null. SCB and SCBT are separate codes and are matched whole.
            return entries.firstOrNull { it.code.uppercase() == code?.uppercase() }
        }
    }
}
