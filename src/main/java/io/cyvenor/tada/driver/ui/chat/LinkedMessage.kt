/*
 * Pairs a message's styled text with the phone numbers found in it.
 */
package io.cyvenor.tada.driver.ui.chat

import android.text.Spannable

data class LinkedMessage(
    val linkedSpannable: Spannable? = null,
    val phoneNumbers: List<PhoneNumbersInMessage>? = null,
)
