/*
 * Builds a combined hash from several values with the 17/31 multiply-and-add scheme, hashing
 * primitives from their numeric or bit value instead of boxing them.
 */
package app.json

object HashCodes {
    private fun hashDouble(value: Double) = hashLong(value.toRawBits())
    private fun hashLong(value: Long) = (value xor (value ushr 32)).toInt()

    private fun hashValue(value: Any?): Int {
        return when {
            value is Int || value is Short || value is Byte -> (value as Number).toInt()
            value is Char -> value.code
            // 1231 and 1237 match the values java.lang.Boolean.hashCode uses.
            value is Boolean -> if (value) 1231 else 1237
            value is Float -> value.toRawBits()
            value is Long -> hashLong(value)
            value is Double -> hashDouble(value)
            else -> value.hashCode()
        }
    }

    @JvmStatic
    fun generateHashCode(vararg values: Any?): Int {
        var result = 17
        for (value in values) {
            // Example: (1, null) gives (17*31+1)*31+0 = 16368; overflow wraps silently as Int
            // arithmetic.
            result = result * 31 + (value?.let { hashValue(it) } ?: 0)
        }
        return result
    }
}
