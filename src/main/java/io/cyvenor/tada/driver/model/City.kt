/*
 * Lists supported cities, each pairing a city code with its region's code. fromCode looks a code
 * up in a map built once from all entries.
 */
package io.cyvenor.tada.driver.model

enum class City(
    val code: String,
    val regionCode: String
) {

    // VIETNAM
    VN_HCM("HCM", Region.VIETNAM.code),
    VN_HAN("HAN", Region.VIETNAM.code),

    // CAMBODIA
    KH_PNH("PNH", Region.CAMBODIA.code),
    KH_REP("REP", Region.CAMBODIA.code),
    KH_SHV("SHV", Region.CAMBODIA.code),
    KH_KPK("KPK", Region.CAMBODIA.code),
    KH_PBM("PBM", Region.CAMBODIA.code),
    KH_BTB("BTB", Region.CAMBODIA.code),

    // SINGAPORE
    SG_SIN("SIN", Region.SINGAPORE.code),

    // Ethiopia
    ET_ADD("ADD", Region.ETHIOPIA.code),

    //Indonesia
    ID_JKT("JKT", Region.INDONESIA.code),

    //Thailand
    TH_BKK("BKK", Region.THAILAND.code),

    // Hong Kong
    HK_HKG("HKG", Region.HONGKONG.code),

    // Colorado
    CO_DEN("DEN", Region.COLORADO.code);

    companion object {

        private val map: Map<String, City> = values().associateBy { it.code }

        /**
         * Returns null for a null or unknown code; matching is exact and case-sensitive, so "hcm"
         * finds nothing.
         */
        fun fromCode(code: String?) = map[code]
    }
}
