/*
 * Turns chat text into styled, clickable text. makeClickableLinkMessage copies the message into a
 * SpannableString, makes each given phone-number range bold and clickable, and returns the result
 * with the numbers as a LinkedMessage. A tap sends the number to the listener formatted as "+"
 * plus the country code, a space and the national number. A separate helper hashes a string to hex
 * MD5.
 */
package io.cyvenor.tada.driver.ui.chat

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.View
import java.security.MessageDigest

object MessageLinkifier {
    /**
     * Returns 32 lowercase hex characters, two for each of the 16 digest bytes. Kotlin's
     * toByteArray encodes the string as UTF-8.
     */
    fun generateMD5(data: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(data.toByteArray())
        val messageDigestMD5 = messageDigest.digest()
        val stringBuffer = StringBuffer()
        messageDigestMD5.forEach {
            // The mask stops negative bytes sign-extending, e.g. -1 gives "ff", not "ffffffff".
            // %02x keeps leading zeros, so 0x0A gives "0a".
            stringBuffer.append("%02x".format(it.toInt() and 0xFF))
        }
        return stringBuffer.toString()
    }

    internal fun makeClickableLinkMessage(
        message: String,
        phoneNumbers: List<PhoneNumbersInMessage>? = null,
        clickListener: ChatMessageAdapter.LinkClickListener?,
    ): LinkedMessage? {
        // Returns null when there are no numbers to mark, so there is no styled text to show.
        if (phoneNumbers.isNullOrEmpty()) return null
        return SpannableString
            .valueOf(message)
            .apply {
                phoneNumbers.forEach { phoneNumbersInMessage ->
                    val start = phoneNumbersInMessage.startPosition
                    val end = phoneNumbersInMessage.endPosition
                    val clickSpan = PhoneNumberClickSpan(clickListener, phoneNumbersInMessage)
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    // EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the range is not
                    // covered by the span.
                    setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }.let {
                LinkedMessage(
                    it,
                    phoneNumbers,
                )
            }
    }

    private class PhoneNumberClickSpan(
        private val listener: ChatMessageAdapter.LinkClickListener?,
        private val phoneNumber: PhoneNumbersInMessage,
    ) : ChatLongClickSpan() {
        override fun onClick(widget: View) {
            // The number is rebuilt from its parts, not cut from the message text, so the listener
            // gets one fixed format whatever the user typed.
            listener?.onPhoneNumberClick("+${phoneNumber.countryCode} ${phoneNumber.nationalNumber}")
        }

        /**
         * Long presses on a number are ignored.
         */
        override fun onLongClick(view: View?) {}

        /**
         * Sets a fixed colour and underline, replacing the default link look.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.apply {
                color = 0xFF0080FF.toInt()
                isUnderlineText = true
            }
        }
    }
}
