/*
 * Lists vehicle types keyed by integer codes and offers both a nullable lookup and a lookup with a
 * default.
 */
package app.models

/**
 * Codes are neither sequential nor in declaration order (Premium is 13, PremiumLarge is 4), so
 * ordinal and value differ.
 */
enum class VehicleType(val value: Int) {
    Economy(0),
    EconomyLarge(1),
    Premium(13),
    PremiumLarge(4),
    TukTuk(1000),
    OnionTukTuk(30000),
    Bike(1001),
    Remorque(1002),
    PremiumBike(1003),
    WinBike(1004),
    StandardTaxi(10000),
    StandardLargeTaxi(10001),
    PremiumTaxi(10002),
    PremiumLargeTaxi(10003),
    DeliveryVan(20000),
    DeliveryBike(20001),
    DeliveryCar(20002),
    Bus(3000),
    /**
     * The underscore only separates digits; the value is 3001.
     */
    MiniBus(3_001),
    SUV(31),
    PREMIUM_SUV(33),
    SUV_LARGE(34),
    PREMIUM_SUV_LARGE(35),
    WAV(40000);

    companion object {
        /**
         * Every value is unique, so associateBy, which keeps the last entry for a repeated key,
         * hides no entry.
         */
        private val valueMap: Map<Int, VehicleType> =
            entries.associateBy { it.value }

        /**
         * Null or unknown codes, such as 2, give null.
         */
        fun fromValue(value: Int?): VehicleType? = valueMap[value]
        /**
         * Falls back to Economy (code 0) for null or unknown codes unless another default is
         * passed.
         */
        fun fromValueWithDefault(value: Int?, defaultValue: VehicleType = Economy): VehicleType = valueMap[value] ?: defaultValue
    }
}
