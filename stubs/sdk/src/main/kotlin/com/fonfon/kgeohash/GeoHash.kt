// Stand-in for kgeohash's GeoHash (com.github.fonfon:kgeohash is served only by JitPack): the standard base-32 geohash of a point.
package com.fonfon.kgeohash

/**
 * The geohash of [lat], [lon] to [charsCount] characters: longitude and latitude halved in turn, five bits a character.
 */
class GeoHash(lat: Double, lon: Double, charsCount: Int) {
    private val hash: String

    init {
        val latRange = doubleArrayOf(-90.0, 90.0)
        val lonRange = doubleArrayOf(-180.0, 180.0)
        val out = StringBuilder(charsCount)
        var even = true
        var bits = 0
        var value = 0
        while (out.length < charsCount) {
            val range = if (even) lonRange else latRange
            val coordinate = if (even) lon else lat
            val mid = (range[0] + range[1]) / 2
            value = value shl 1
            if (coordinate >= mid) {
                value = value or 1
                range[0] = mid
            } else {
                range[1] = mid
            }
            even = !even
            if (++bits == 5) {
                out.append(BASE32[value])
                bits = 0
                value = 0
            }
        }
        hash = out.toString()
    }

    override fun toString(): String = hash

    private companion object {
        const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    }
}
