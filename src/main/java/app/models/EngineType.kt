/*
 * Lists engine kinds, looked up from string values regardless of case.
 */
package app.models

enum class EngineType(val value: String) {
    STANDARD("STANDARD"),
    HYBRID("HYBRID"),
    ELECTRIC("ELECTRIC");

    companion object {
        private val valueMap: Map<String, EngineType> = entries.associateBy { it.value }

        /**
         * Upper-cases with the default locale, so "hybrid" gives HYBRID; null or unknown values
         * give null.
         */
        fun fromValue(value: String?): EngineType? = valueMap[value?.uppercase()]
        /**
         * Same lookup, but null or unknown values fall back to STANDARD unless another default is
         * given.
         */
        fun fromValueWithDefault(value: String?, defaultValue: EngineType = STANDARD): EngineType = valueMap[value?.uppercase()] ?: defaultValue
    }
}
