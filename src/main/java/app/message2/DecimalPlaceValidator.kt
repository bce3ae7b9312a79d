package app.message2

import app.json.getIntOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject
import java.math.BigDecimal

class DecimalPlaceValidator(
    override val key: String,
    private val maxDecimalPlace: Int?
) : Validator<Double> {
    /**
     * A null or negative limit accepts every value. Otherwise it counts the characters after '.'
     * in toString(), written out without an exponent: 1.25 gives "25", which is 2 places, and 3.0 gives "0", which is 1.
     */
    override fun isValid(value: Double): Boolean = maxDecimalPlace?.let {
        if (it < 0) {
            return true
        }

        val decimalPart = value.toString()
            .let { s -> if (s.contains('E')) BigDecimal(s).stripTrailingZeros().toPlainString() else s }
            .split('.').getOrNull(1)
        val decimalPlace = decimalPart?.length ?: 0
        decimalPlace <= it
    } ?: true

    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("key", key)
            addProperty("max_decimal_place", maxDecimalPlace)
        }
    }

    companion object {
        internal fun create(obj: JsonObject): DecimalPlaceValidator? {
            val key = obj.getStringOrNull("key")
                ?: return null
            val maxDecimalPlace = obj.getIntOrNull("max_decimal_place")
            // Returns null when either key or max_decimal_place is missing.
            return maxDecimalPlace?.let { DecimalPlaceValidator(key, it) }
        }
    }
}
