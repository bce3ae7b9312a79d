package app.models

/**
 * The service regions by code, with their region id and the country each lies in. Which regions a
 * build serves depends on its brand: Tada's are in Asia, Coop's is Colorado. Lookups that find
 * nothing fall back to a region the brand serves rather than giving null.
 */
enum class Region(val code: String, val regionId: Int, val whichCountry: Country) {
    SINGAPORE("SG", 1, Country.Singapore),
    CAMBODIA("KH", 3, Country.Cambodia),
    VIETNAM("VN", 2, Country.Vietnam),
    THAILAND("TH", 8, Country.Thailand),
    HONGKONG("HK", 7, Country.HongKong),
    ETHIOPIA("ET", 4, Country.Ethiopia),
    INDONESIA("ID", 5, Country.Indonesia),
    COLORADO("CO", 101, Country.Usa);

    companion object {
        private val byCode = entries.associateBy(Region::code)
        private val byRegionId = entries.associateBy(Region::regionId)

        fun getServiceRegions(brandType: CarBrand, appType: PartyRole): List<Region> = when (brandType) {
            CarBrand.Tada -> listOf(SINGAPORE, CAMBODIA, VIETNAM, THAILAND, HONGKONG)
            CarBrand.Coop -> listOf(COLORADO)
        }

        /** An unknown or null code gives the brand's first service region. */
        fun fromCode(brandType: CarBrand, appType: PartyRole, code: String?): Region =
            byCode[code] ?: getServiceRegions(brandType, appType).first()

        /** An unknown or null id gives the brand's first service region. */
        fun fromRegionId(brandType: CarBrand, appType: PartyRole, id: Int?): Region =
            byRegionId[id] ?: getServiceRegions(brandType, appType).first()

        fun fromCodeWithDefault(code: String?, default: Region = SINGAPORE): Region = byCode[code] ?: default

        /** The region a city code such as "PNH" lies in, by the City table; unknown codes give default. */
        fun fromCityCodeWithDefault(cityCode: String?, default: Region = SINGAPORE): Region =
            fromCodeWithDefault(io.cyvenor.tada.driver.model.City.fromCode(cityCode)?.regionCode, default)
    }
}
