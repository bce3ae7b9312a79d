/*
 * Lists taxi companies with a code, a display name and whether an MDT is needed, and finds a
 * company again from its display name.
 */
package io.cyvenor.tada.driver.model

enum class TaxiCompany(val value: String, val rawName: String, val needMDT: Boolean) {
    SmrtCab("SMRT_CAB","SMRT Cab", true),
    Premier("PREMIER","Premier", false),
    StridesPremier("STRIDES_PREMIER","Strides Premier", false),
    Prime("PRIME","Prime", true),
    ComfortAndCity("COMFORT_AND_CITICAB","ComfortDelGro & Citycab", true),
    TransCab("TRANS_CAB","Trans-cab", true),
    HDT("HDT","HDT", true),
    YellowTop("YELLOW_TOP","Yellow-Top", false),
    GrabCab("GRAB_CAB","GrabCab", false),
    HOWA_INTERNATIONAL_CO("HOWA_INTERNATIONAL_CO","Howa International Co., Ltd.", false),
    NOT_APPLICABLE("OTHER","Not Applicable", false),
    OTHER("OTHER","Other", false);

    companion object {
        /**
         * Keyed by lowercased display name, so fromRawValue("smrt cab") returns SmrtCab and null
         * or unknown names give null; NOT_APPLICABLE and OTHER share one value, so only rawName
         * tells them apart here.
         */
        private val map = values().associateBy { it.rawName.lowercase() }
        fun fromRawValue(rawValue: String?) = map[rawValue?.lowercase()]
    }
}
