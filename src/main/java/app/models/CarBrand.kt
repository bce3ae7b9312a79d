/*
 * Maps lowercase brand strings to car brands and falls back to a default brand when a string is
 * unknown.
 */
package app.models

enum class CarBrand(val brandName: String) {
    Tada("tada"),
    Coop("coop");

    fun nameToUppercase() = this.name.uppercase()

    companion object {
        private val brandByName: Map<String, CarBrand> =
            entries.associateBy { it.brandName }

        // The match is exact and case-sensitive, so "TADA" finds nothing and returns Tada by
        // default.
        fun fromBrandName(
            brandName: String,
            default: CarBrand = Tada,
        ): CarBrand = brandByName[brandName] ?: default
    }
}
