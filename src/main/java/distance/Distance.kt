package distance

import java.math.BigDecimal

/**
 * Sealed, so Kilometer, Meter and Mile are the only implementations, each converting to all three
 * units.
 */
sealed interface Distance {
    /**
     * 킬로미터 단위로 변환
     */
    fun toKiloMeter(): Kilometer

    /**
     * 미터 단위로 변환
     */
    fun toMeter(): Meter

    /**
     * 마일 단위로 변환
     */
    fun toMile(): Mile

    /**
     * 문자열 변환 소수 allowDecimalCount 자리 까지 (버림)
     */
    fun toString(allowDecimalCount: Int): String

    /**
     * BigDecimal 변환
     */
    fun toBigDecimal(): BigDecimal
}
