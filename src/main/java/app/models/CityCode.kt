/*
 * Lists supported city codes, with lookup by code string and a link from each city to its region.
 */
package app.models

enum class CityCode(val code: String) {
    Sin("SIN"),
    PNH("PNH"),
    REP("REP"),
    SHV("SHV"),
    KPK("KPK"),
    PBM("PBM"),
    BTB("BTB"),
    HCM("HCM"),
    HAN("HAN"),
    BKK("BKK"),
    HKG("HKG"),
    DEN("DEN");

    /**
     * Computed on each access by passing the code to Region.
     */
    val whichRegions: Region
        get() = Region.fromCityCodeWithDefault(code)

    companion object {
        private val codeMap: Map<String, CityCode> =
            entries.associateBy { it.code }

        // The match is exact and case-sensitive, so null, unknown or lowercase input such as "sin"
        // returns null.
        fun fromCode(code: String?): CityCode? = codeMap[code]
        // Falls back to Sin unless another default is passed.
        fun fromCodeWithDefault(code: String?, default: CityCode = Sin): CityCode = codeMap[code] ?: default
    }
}
