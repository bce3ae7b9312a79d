/*
 * Lists Vietnamese banks as payment methods, each with display text for toString and a code that
 * fromCode resolves back to the entry. Text and code are the same except for TECHCOMBANK and
 * SHINHAN_BANK.
 */
package app.bank.model

enum class VietnamBank(
    override val text: String,
    override val code: String)
 : PaymentMethod {

    VIETCOMBANK("VIETCOMBANK","VIETCOMBANK"),
    TECHCOMBANK("Techcombank","TECHCOMBANK"),
    BIDV("BIDV","BIDV"),
    VIETINBANK("VIETINBANK","VIETINBANK"),
    SACOMBANK("SACOMBANK","SACOMBANK"),
    ABBANK("ABBANK","ABBANK"),
    ACB("ACB","ACB"),
    AGRIBANK("AGRIBANK","AGRIBANK"),
    BAC_A_BANK("BAC A BANK","BAC A BANK"),
    BAN_VIET_BANK("BAN VIET BANK","BAN VIET BANK"),
    /**
     * Codes may hold spaces and punctuation, and lookup needs the whole string, such as "timo (by
     * bvbank)", with only case allowed to differ.
     */
    TIMO("TIMO (by BVBANK)","TIMO (by BVBANK)"),
    CAKE("CAKE","CAKE"),
    CIMB("CIMB","CIMB"),
    CITIBANK_VIETNAM("CITIBANK Vietnam","CITIBANK Vietnam"),
    DONGA_BANK("DONGA BANK","DONGA BANK"),
    EXIMBANK("EXIMBANK","EXIMBANK"),
    GP_BANK("GP BANK","GP BANK"),
    HDBANK("HDBANK","HDBANK"),
    HSBC_VIETNAM("HSBC Vietnam","HSBC Vietnam"),
    KIENLONGBANK("KIENLONGBANK","KIENLONGBANK"),
    LPBANK("LPBANK","LPBANK"),
    MARITIME("MARITIME, MSB","MARITIME, MSB"),
    MB_BANK("MB BANK","MB BANK"),
    NAM_A_BANK("NAM A BANK","NAM A BANK"),
    OCEAN_BANK("OCEAN BANK","OCEAN BANK"),
    OCB("OCB","OCB"),
    PGBANK("PGBANK","PGBANK"),
    PVCOMBANK("PVCOMBANK","PVCOMBANK"),
    SAIGONBANK("SAIGONBANK","SAIGONBANK"),
    SCB("SCB","SCB"),
    STANDARD_CHARTERED("STANDARD CHARTERED","STANDARD CHARTERED"),
    SEABANK("SEABANK","SEABANK"),
    SAIGON_HANOI_SHB("Sai Gon-Ha Noi SHB","Sai Gon-Ha Noi SHB"),
    /**
     * Display text and code differ here: fromCode("SBC") finds this entry, but fromCode("SHINHAN
     * BANK") returns null.
     */
    SHINHAN_BANK("SHINHAN BANK","SBC"),
    UBANK("UBANK","UBANK"),
    UMEE("UMEE","UMEE"),
    VIB("VIB","VIB"),
    VIETBANK("VIETBANK","VIETBANK"),
    VP_BANK("VP BANK","VP BANK"),
    TP_BANK("TP BANK","TP BANK");
    override fun toString(): String {
        return text
    }

    companion object {
        fun fromCode(code: String?): VietnamBank? {
            // Case is ignored on both sides and the first match wins. A null or unknown code
            // returns null.
            return entries.firstOrNull { it.code.uppercase() == code?.uppercase() }
        }
    }
}
