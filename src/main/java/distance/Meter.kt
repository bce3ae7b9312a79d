/*
 * Mirrors Kilometer for metres: the decimal text is parsed fresh on each call, and every operator
 * or conversion returns a new Meter, Kilometer or Mile holding the result's text. Only div and
 * toMile round.
 */
package distance

import java.math.BigDecimal
import java.math.RoundingMode

@JvmInline
value class Meter(val value: String) : Distance {

    operator fun plus(other:String): Meter {
        val newValue = BigDecimal(this.value).add(BigDecimal(other)).toString()
        return Meter(newValue)
    }

    operator fun minus(other:String): Meter {
        val newValue = BigDecimal(this.value).subtract(BigDecimal(other)).toString()
        return Meter(newValue)
    }

    operator fun times(other:String): Meter {
        val newValue = BigDecimal(this.value).multiply(BigDecimal(other)).toString()
        return Meter(newValue)
    }

    operator fun div(other:String): Meter {
        // The result keeps this value's scale, rounding half-even, so "7" / "2" gives "4" and "5"
        // / "2" gives "2".
        val newValue = BigDecimal(this.value).divide(BigDecimal(other), RoundingMode.HALF_EVEN).toString()
        return Meter(newValue)
    }

    override fun toKiloMeter(): Kilometer {
        // 1000으로 나누기는 항상 나누어 떨어지므로 정확한 나눗셈 사용
        val newValue = BigDecimal(this.value).divide(BigDecimal("1000")).toString()
        return Kilometer(newValue)
    }

    override fun toMeter(): Meter {
        return this
    }

    override fun toMile(): Mile {
        // "1609.344" becomes "1.000000000000000". Other values are cut to 15 decimals, rounding
        // half up.
        val newValue = BigDecimal(this.value).divide(BigDecimal(Mile.MILE_TO_METER_CRITERIA), 15, RoundingMode.HALF_UP).toString()
        return Mile(newValue)
    }

    override fun toString(allowDecimalCount: Int): String {
        // Rounding down means "1999.999" with 2 gives "1999.99", never "2000.00".
        return BigDecimal(this.value).setScale(allowDecimalCount, RoundingMode.DOWN).toString()
    }

    override fun toString(): String = toString(2)


    override fun toBigDecimal(): BigDecimal = BigDecimal(value)
}
