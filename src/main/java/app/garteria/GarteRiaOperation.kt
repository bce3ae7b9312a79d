package app.garteria

/**
 * GarteRia Operation modes about which one would be performed when upserts the MetaCounters.
 * If [SET], sets operation is performed.
 * If [INCREASE], increases operation is performed.
 * If [DECREASE], decreases operation is performed.
 */
enum class GarteRiaOperation(val value: String) {
    /**
     * The lowercase value, not the enum name, is sent as "mode".
     */
    SET("set"),
    INCREASE("increase"),
    DECREASE("decrease")
}
