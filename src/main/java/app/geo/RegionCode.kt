/*
 * Sealed interface: a region code is either absent or a wrapped string.
 */
package app.geo

sealed interface RegionCode {
    object EmptyRegionCode : RegionCode
    data class RegionCodeValue(val code: String) : RegionCode {
        override fun toString(): String {
            return "RegionCode(code=$code)"
        }
    }
}
