/*
 * Carries a phone number's positions, raw text, national number and country code.
 */
package app.bank.display

data class EmbeddedPhoneNumbers(
    val startPosition: Int,
    val endPosition: Int,
    val rawPhoneNumber: String,
    val nationalNumber: Long,
    val countryCode: Int,
)
