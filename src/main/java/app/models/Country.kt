package app.models

/**
 * The countries the service runs in, by ISO 3166 code.
 */
enum class Country(val code: String) {
    Singapore("SG"),
    Cambodia("KH"),
    Vietnam("VN"),
    Thailand("TH"),
    HongKong("HK"),
    Ethiopia("ET"),
    Indonesia("ID"),
    Usa("US");

    companion object {
        /** The countries whose regions this brand and app serve. */
        fun getServiceCountry(brandType: CarBrand, appType: PartyRole): List<Country> =
            Region.getServiceRegions(brandType, appType).map { it.whichCountry }.distinct()
    }
}
