/*
 * Holds the driver app's per-region settings. Each enum entry fixes a region's short code, phone
 * calling code, locale, numeric region id and a set of feature switches and sign-up rules. An
 * entry that leaves a switch unnamed takes the constructor default. The companion builds three
 * lookup maps once, keyed by code, calling code and region id, so callers can turn a stored or
 * server value back into an entry. `timeZoneId` adds each entry's IANA zone id, and `Region` is a
 * second name for the same enum.
 */
package io.cyvenor.tada.driver.model

import java.util.Locale

/**
 * The earlier name of [RegionConfiguration]; both name the one enum.
 */
typealias Region = RegionConfiguration

/**
 * The parameters without defaults must be set by every entry, so a new one of that kind breaks
 * every entry until each gives a value. A parameter with a default changes only the entries that
 * name it; for example, entries that omit them get `cancelReasonMinLength` 1, `otpThrottleSeconds`
 * 60 and `needNricField` true.
 */
enum class RegionConfiguration(
    val code: String,
    val appMeter: Boolean,
    val countryCode: String,
    val emailRequire: Boolean,
    val useHistoryCompanyPhone: Boolean,
    val shouldDisplayZeroCommission: Boolean,
    val locale: Locale,
    val showOtherNextOrderView: Boolean,
    val showSimpleOrderInfo: Boolean,
    val showInsuranceExpiryDate: Boolean,
    val showCancelRatio: Boolean,
    val availableSimpleFlow: Boolean = false,
    val etaAvailable: Boolean,
    val superNearAvailable: Boolean,
    val cancelReasonMinLength: Int = 1,
    val needCheckPingPenalty: Boolean = false,
    val autoOnlineAvailable: Boolean,
    val needNricField: Boolean = true,
    val needAddressField: Boolean = true,
    val needCheckPinToDeliveryDeposit: Boolean = false,
    val signUpNricRequire: Boolean = false,
    val regionId: Int,
    val shouldDisplayZeroCommissionText: Boolean,
    val fraudCheckBeforeDropOff: Boolean = false,
    val shouldProvide24ContactService: Boolean = false,
    val pelleTorMenuVisible: Boolean = false,
    val driverIncentiveMenuVisible: Boolean = false,
    val useShnPin: Boolean = false,
    val signUpAdditionalInfoRequired: Boolean = false,
    val signUpAllowMaxDateYearsBeforeToday: Int = 0,
    val hasUpdateDriverDocumentPage: Boolean = false,
    val otpThrottleSeconds: Long = 60L,
    val needDailyHealthDeclarationChecking: Boolean = false,
    val isServiceRegion: Boolean,
    val supportProxyCallRegion: Boolean = false,
) {
    /**
     * Declaration order gives ordinals 0 to 7, which do not match regionId (Singapore 1, Cambodia
     * 3, Vietnam 2, Thailand 8), so store and look up regions by regionId, never by ordinal.
     */
    SINGAPORE(
        code = "SG",
        appMeter = false,
        countryCode = "65",
        emailRequire = true,
        useHistoryCompanyPhone = false,
        shouldDisplayZeroCommission = true,
        locale = Locale("en", "SG"),
        showOtherNextOrderView = true,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = true,
        showCancelRatio = true,
        etaAvailable = false,
        superNearAvailable = true,
        cancelReasonMinLength = 20,
        autoOnlineAvailable = true,
        signUpNricRequire = true,
        regionId = 1,
        shouldDisplayZeroCommissionText = false,
        pelleTorMenuVisible = true,
        driverIncentiveMenuVisible = true,
        signUpAdditionalInfoRequired = true,
        signUpAllowMaxDateYearsBeforeToday = 20,
        hasUpdateDriverDocumentPage = true,
        isServiceRegion = true
    ),
    /**
     * Cambodia is the only entry that turns on `needCheckPingPenalty`,
     * `needCheckPinToDeliveryDeposit`, `fraudCheckBeforeDropOff`, `shouldProvide24ContactService`
     * and `useShnPin`. It is also the only one that overrides `otpThrottleSeconds`, to 120, twice
     * the default 60.
     */
    CAMBODIA(
        code = "KH",
        appMeter = true,
        countryCode = "855",
        emailRequire = false,
        useHistoryCompanyPhone = true,
        shouldDisplayZeroCommission = true,
        locale = Locale("km", "KH"),
        showOtherNextOrderView = true,
        showSimpleOrderInfo = true,
        showInsuranceExpiryDate = true,
        showCancelRatio = false,
        availableSimpleFlow = true,
        etaAvailable = true,
        superNearAvailable = false,
        needCheckPingPenalty = true,
        autoOnlineAvailable = false,
        needCheckPinToDeliveryDeposit = true,
        signUpNricRequire = true,
        regionId = 3,
        shouldDisplayZeroCommissionText = false,
        fraudCheckBeforeDropOff = true,
        shouldProvide24ContactService = true,
        driverIncentiveMenuVisible = true,
        useShnPin = true,
        signUpAllowMaxDateYearsBeforeToday = 18,
        otpThrottleSeconds = 120,
        isServiceRegion = true
    ),
    /**
     * Vietnam is the only entry with `shouldDisplayZeroCommissionText` true. It drops the address
     * field but keeps the NRIC field at its default of true.
     */
    VIETNAM(
        code = "VN",
        appMeter = true,
        countryCode = "84",
        emailRequire = true,
        useHistoryCompanyPhone = true,
        shouldDisplayZeroCommission = true,
        locale = Locale("vi", "VN"),
        showOtherNextOrderView = false,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = true,
        showCancelRatio = false,
        availableSimpleFlow = true,
        etaAvailable = false,
        superNearAvailable = false,
        autoOnlineAvailable = true,
        needAddressField = false,
        signUpNricRequire = true,
        regionId = 2,
        shouldDisplayZeroCommissionText = true,
        shouldProvide24ContactService = false,
        driverIncentiveMenuVisible = true,
        isServiceRegion = true
    ),
    /**
     * Ethiopia and Indonesia are the only entries with `isServiceRegion` false. Both also turn off
     * the NRIC and address fields and leave `signUpNricRequire` at its default of false.
     */
    ETHIOPIA(
        code = "ET",
        appMeter = true,
        countryCode = "251",
        emailRequire = false,
        useHistoryCompanyPhone = false,
        shouldDisplayZeroCommission = false,
        locale = Locale("am", "ET"),
        showOtherNextOrderView = false,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = false,
        showCancelRatio = true,
        etaAvailable = false,
        superNearAvailable = true,
        autoOnlineAvailable = true,
        needNricField = false,
        needAddressField = false,
        regionId = 4,
        shouldDisplayZeroCommissionText = false,
        shouldProvide24ContactService = false,
        isServiceRegion = false
    ),
    /**
     * Apart from code, calling code, locale and region id, every value here matches ETHIOPIA, so a
     * change meant for both must be made in both entries.
     */
    INDONESIA(
        code = "ID",
        appMeter = true,
        countryCode = "62",
        emailRequire = false,
        useHistoryCompanyPhone = false,
        shouldDisplayZeroCommission = false,
        locale = Locale("id", "ID"),
        showOtherNextOrderView = false,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = false,
        showCancelRatio = true,
        etaAvailable = false,
        superNearAvailable = true,
        autoOnlineAvailable = true,
        needNricField = false,
        needAddressField = false,
        regionId = 5,
        shouldDisplayZeroCommissionText = false,
        shouldProvide24ContactService = false,
        isServiceRegion = false
    ),
    /**
     * Thailand shares Singapore's `cancelReasonMinLength` of 20. Its
     * `signUpAllowMaxDateYearsBeforeToday` is 22, against Singapore's 20, Cambodia's 18 and the
     * default 0 for the rest. No entry uses region id 6.
     */
    THAILAND(
        code = "TH",
        appMeter = false,
        countryCode = "66",
        emailRequire = true,
        useHistoryCompanyPhone = false,
        shouldDisplayZeroCommission = true,
        locale = Locale("th", "TH"),
        showOtherNextOrderView = true,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = true,
        showCancelRatio = true,
        etaAvailable = false,
        superNearAvailable = true,
        cancelReasonMinLength = 20,
        autoOnlineAvailable = true,
        signUpNricRequire = true,
        regionId = 8,
        shouldDisplayZeroCommissionText = false,
        shouldProvide24ContactService = false,
        driverIncentiveMenuVisible = true,
        signUpAdditionalInfoRequired = true,
        signUpAllowMaxDateYearsBeforeToday = 22,
        hasUpdateDriverDocumentPage = true,
        isServiceRegion = true
    ),
    /**
     * `DriverFareDisplayKey.getTollFeeKeyForRegion` picks the Hong Kong toll key only for this
     * entry. Every other region, including null, gets the common toll key.
     */
    HONGKONG(
        code = "HK",
        appMeter = false,
        countryCode = "852",
        emailRequire = true,
        useHistoryCompanyPhone = false,
        shouldDisplayZeroCommission = true,
        locale = Locale("zh", "HK"),
        showOtherNextOrderView = true,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = true,
        showCancelRatio = true,
        etaAvailable = false,
        superNearAvailable = true,
        autoOnlineAvailable = true,
        signUpNricRequire = true,
        regionId = 7,
        shouldDisplayZeroCommissionText = false,
        hasUpdateDriverDocumentPage = true,
        isServiceRegion = true
    ),
    /**
     * The one entry of [usaRegionList]: its code is the state's, and the calling code is the
     * United States'.
     */
    COLORADO(
        code = "CO",
        appMeter = false,
        countryCode = "1",
        emailRequire = true,
        useHistoryCompanyPhone = false,
        shouldDisplayZeroCommission = true,
        locale = Locale("en", "US"),
        showOtherNextOrderView = true,
        showSimpleOrderInfo = false,
        showInsuranceExpiryDate = true,
        showCancelRatio = true,
        etaAvailable = false,
        superNearAvailable = true,
        autoOnlineAvailable = true,
        needNricField = false,
        regionId = 101,
        shouldDisplayZeroCommissionText = false,
        isServiceRegion = true
    );

    /**
     * The time zone the region keeps its rides in.
     */
    val timeZoneId: String
        get() = when (this) {
            // The `when` has no `else`, so it must name every entry; an entry added without a zone
            // here stops the build instead of failing at run time.
            SINGAPORE -> "Asia/Singapore"
            CAMBODIA -> "Asia/Phnom_Penh"
            VIETNAM -> "Asia/Ho_Chi_Minh"
            ETHIOPIA -> "Africa/Addis_Ababa"
            INDONESIA -> "Asia/Jakarta"
            THAILAND -> "Asia/Bangkok"
            HONGKONG -> "Asia/Hong_Kong"
            COLORADO -> "America/Denver"
        }

    /**
     * The maps are filled once, when the companion is first used, from `values()` in declaration
     * order.
     */
    companion object {
        /**
         * `associateBy` keeps the last entry for a repeated key. All eight codes differ, so each
         * code finds exactly one entry.
         */
        private val map = values().associateBy(RegionConfiguration::code)
        /**
         * Keys are calling codes without a plus sign, such as "855" for CAMBODIA. A second United
         * States entry with "1" would replace COLORADO here, because the later entry wins.
         */
        private val countryCodeMap = values().associateBy(RegionConfiguration::countryCode)
        /**
         * Region ids 1, 2, 3, 4, 5, 7, 8 and 101 are all distinct, so `fromRegionId` reaches every
         * entry.
         */
        private val regionIdMap = values().associateBy(RegionConfiguration::regionId)

        /** The regions that are states of the United States. */
        val usaRegionList: List<RegionConfiguration> = listOf(COLORADO)

        /**
         * This is an exact, case-sensitive match on code such as "SG", and unknown or null codes
         * give null.
         */
        fun fromCode(code: String?) = map[code]
        /**
         * A null code becomes "", which no entry has as its calling code, so null and unknown
         * codes both give null.
         */
        fun fromCountryCode(code: String?) = countryCodeMap[code ?: ""]
        /**
         * A null id gives null. `toInt()` keeps only the low 32 bits, so 4294967297 (2^32 + 1)
         * becomes 1 and resolves to SINGAPORE.
         */
        fun fromRegionId(id: Long?) = id?.let { regionIdMap[it.toInt()] }
    }
}
