/*
 * Enum of regions carrying code, country code and numeric id, with companion lookups by either
 * string.
 */
package app.geo

@Deprecated("Use the io.cyvenor.tada.common.enums.Regions")
enum class Region(val code: String, val countryCode: String, val regionId: Int) {
    SINGAPORE("SG", "65",  1),
    CAMBODIA("KH", "855", 3),
    VIETNAM("VN", "84", 2),
    THAILAND("TH", "66", 8),
    HONGKONG("HK", "852", 7),
    COLORADO("CO", "1", 101);

    companion object {
        /**
         * Built once when the companion loads; a miss, including fromCode(null), returns null.
         */
        private val byCode = Region.values().associateBy(Region::code)
        private val byCountryCode = Region.values().associateBy(Region::countryCode)

        fun fromCode(code: String?) = this.byCode[code]
        fun fromCountryCode(code: String?) = this.byCountryCode[code ?: ""]
    }
}
