/*
 * Locates one phone number within message text and holds its parsed national number and country
 * code.
 */
package io.cyvenor.tada.driver.ui.chat

data class PhoneNumbersInMessage(
    val startPosition: Int,
    val endPosition: Int,
    val rawPhoneNumber: String,
    val nationalNumber: Long,
    val countryCode: Int
)
