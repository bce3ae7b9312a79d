/*
 * Holds a kilometre distance as decimal text and parses it into BigDecimal on every call. Each
 * operator or conversion returns a new instance built from the result's text. Nothing checks the
 * string when an instance is built, so malformed text throws NumberFormatException at the first
 * call.
 */
package distance

import java.math.BigDecimal
import java.math.RoundingMode

@JvmInline
value class Kilometer(val value: String): Distance {

    operator fun plus(other:String): Kilometer {
        val newValue = BigDecimal(this.value).add(BigDecimal(other)).toString()
        return Kilometer(newValue)
    }

    operator fun minus(other:String): Kilometer {
        val newValue = BigDecimal(this.value).subtract(BigDecimal(other)).toString()
        return Kilometer(newValue)
    }

    operator fun times(other:String): Kilometer {
        val newValue = BigDecimal(this.value).multiply(BigDecimal(other)).toString()
        return Kilometer(newValue)
    }

    operator fun div(other:String): Kilometer {
        // The result keeps this value's scale, so "10" / "3" gives "3" and "1.00" / "3" gives
        // "0.33". A zero divisor throws ArithmeticException.
        val newValue = BigDecimal(this.value).divide(BigDecimal(other), RoundingMode.HALF_EVEN).toString()
        return Kilometer(newValue)
    }

    override fun toKiloMeter(): Kilometer {
        return this
    }

    override fun toMeter(): Meter {
        val newValue = BigDecimal(this.value).multiply(BigDecimal("1000")).toString()
        return Meter(newValue)
    }

    override fun toMile(): Mile {
        // Rounds half up to 15 decimals, so "1.609344" becomes "1.000000000000000".
        val newValue = BigDecimal(this.value).divide(BigDecimal(Mile.MILE_TO_KILOMETER_CRITERIA), 15, RoundingMode.HALF_UP).toString()
        return Mile(newValue)
    }

    override fun toString(allowDecimalCount: Int): String {
        // Truncates toward zero, so "1.239" and "-1.239" with 2 give "1.23" and "-1.23".
        return BigDecimal(this.value).setScale(allowDecimalCount, RoundingMode.DOWN).toString()
    }

    override fun toString(): String = toString(2)


    override fun toBigDecimal(): BigDecimal = BigDecimal(value)
}
