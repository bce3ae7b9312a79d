/*
 * Holds a mile distance as decimal text. The companion factors drive conversions both ways: this
 * class multiplies by them, and Kilometer.toMile and Meter.toMile divide by them. Conversions out
 * of miles are multiplications only, so they are exact and never round.
 */
package distance

import java.math.BigDecimal
import java.math.RoundingMode

@JvmInline
value class Mile(val value: String) : Distance {

    companion object {
        /**
         * Kilometres per mile. The metre factor differs only by the 1000 between metre and
         * kilometre.
         */
        const val MILE_TO_KILOMETER_CRITERIA = "1.609344"
        const val MILE_TO_METER_CRITERIA = "1609.344"
    }

    operator fun plus(other:String): Mile {
        val newValue = BigDecimal(this.value).add(BigDecimal(other)).toString()
        return Mile(newValue)
    }

    operator fun minus(other:String): Mile {
        val newValue = BigDecimal(this.value).subtract(BigDecimal(other)).toString()
        return Mile(newValue)
    }

    operator fun times(other:String): Mile {
        val newValue = BigDecimal(this.value).multiply(BigDecimal(other)).toString()
        return Mile(newValue)
    }

    operator fun div(other:String): Mile {
        // This value's scale is kept, so "1.5" / "4" is 0.375, rounded half-even to "0.4".
        val newValue = BigDecimal(this.value).divide(BigDecimal(other), RoundingMode.HALF_EVEN).toString()
        return Mile(newValue)
    }

    override fun toKiloMeter(): Kilometer {
        // "2" gives "3.218688" exactly, because a product's scale is the sum of both scales.
        val newValue = BigDecimal(this.value).multiply(BigDecimal(Mile.MILE_TO_KILOMETER_CRITERIA)).toString()
        return Kilometer(newValue)
    }

    override fun toMeter(): Meter {
        val newValue = BigDecimal(this.value).multiply(BigDecimal(Mile.MILE_TO_METER_CRITERIA)).toString()
        return Meter(newValue)
    }

    override fun toMile(): Mile {
        return this
    }

    override fun toString(allowDecimalCount: Int): String {
        // Truncates rather than rounds, so "0.999" with the default of 2 gives "0.99".
        return BigDecimal(this.value).setScale(allowDecimalCount, RoundingMode.DOWN).toString()
    }

    override fun toString(): String = toString(2)


    override fun toBigDecimal(): BigDecimal = BigDecimal(value)
}
