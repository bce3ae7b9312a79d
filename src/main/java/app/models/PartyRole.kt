/*
 * Names the two sides of a trip, with lowercase names such as "rider" available.
 */
package app.models

enum class PartyRole {
    Rider, Driver;

    fun nameToLowercase() = this.name.lowercase()
}
