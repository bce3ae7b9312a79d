/*
 * Lists the Hong Kong banks that can be chosen as a payment method, each with an English legal
 * name, a lookup code and a Chinese name. The English name doubles as the display string through
 * toString. fromCode turns a stored code back into an entry, and PaymentMethod.fromCode reaches
 * the same entries when the region is "HK".
 */
package app.bank.model

/**
 * text and code come from PaymentMethod; chineseText is extra to this enum and is not reachable
 * through the interface.
 */
enum class HongKongBank(override val text: String, override val code: String, val chineseText: String) : PaymentMethod {
    STANCHART("STANDARD CHARTERED BANK (HONG KONG) LIMITED", "STANCHART", "渣打銀行(香港)有限公司"),
    HSBC("THE HONGKONG AND SHANGHAI BANKING CORPORATION LIMITED (HSBC)", "HSBC", "香港上海滙豐銀行有限公司"),
    CCBC("CHINA CONSTRUCTION BANK (ASIA) CORPORATION LIMITED", "CCBC", "中國建設銀行(亞洲)股份有限公司"),
    BOC("BANK OF CHINA (HONG KONG) LIMITED", "BOC", "中國銀行(香港)有限公司"),
    BEA("THE BANK OF EAST ASIA, LIMITED", "BEA", "東亞銀行有限公司"),
    DBS("DBS BANK (HONG KONG) LIMITED", "DBS", "星展銀行(香港)有限公司"),
    HSB("HANG SENG BANK LTD.", "HSB", "恆生銀行有限公司"),
    SCB("SHANGHAI COMMERCIAL BANK LTD.", "SCB", "上海商業銀行有限公司"),
    OCBC("OCBC WING HANG BANK LIMITED", "OCBC", "華僑永亨銀行有限公司"),
    DAHSING("DAH SING BANK, LTD.", "DAHSING", "大新銀行有限公司"),
    CHBANK("CHONG HING BANK LIMITED", "CHBANK", "創興銀行有限公司"),
    NCB("NANYANG COMMERCIAL BANK, LTD.", "NCB", "南洋商業銀行有限公司"),
    ICBC("INDUSTRIAL AND COMMERCIAL BANK OF CHINA (ASIA) LIMITED", "ICBC", "中國工商銀行（亞洲）有限公司"),
    CITIBANK("CITIBANK (HONG KONG) LIMITED", "CITIBANK", "花旗銀行(香港)有限公司"),
    BCCL("BANK OF COMMUNICATIONS (HONG KONG) LIMITED", "BCCL", "交通銀行(香港)有限公司"),
    MOX("MOX BANK LIMITED", "MOX", "MOX BANK LIMITED"),
    CITIC("CHINA CITIC BANK INTERNATIONAL LIMITED", "CITIC", "中信銀行（國際)"),
    WLB("CMB WING LUNG BANK LIMITED", "WLB", "招商永隆銀行"),
    FUBON("FUBON BANK (HONG KONG) LIMITED", "FUBON", "富邦銀行 (香港)"),
    ;

    /**
     * Returning text means string templates and adapters show the full English name rather than
     * the entry name.
     */
    override fun toString(): String {
        return text
    }

    companion object {
        /**
         * Matching ignores case, so "hsbc" and "HSBC" both give HSBC. A null or unknown code gives
         * null because no entry's code is null. All codes here are distinct, so at most one entry
         * can match.
         */
        fun fromCode(code: String?): HongKongBank? {
            return entries.find { it.code.uppercase() == code?.uppercase() }
        }
    }
}
