/*
 * String helpers that map phone prefixes to country codes, check digit-only or decimal form, strip
 * whitespace and pass patterns to LocalizedStringFormatter.
 */
package app.extension

import app.compose.util.LocalizedStringFormatter

/**
 * Only the listed prefixes match. For example, "+6591234567" gives "SG", and any other number
 * starting "+1" gives "US".
 */
fun String.getCountryCodeOrNull(): String? = when {
    this.startsWith("+65") -> "SG"
    this.startsWith("+855") -> "KH"
    this.startsWith("+66") -> "TH"
    this.startsWith("+84") -> "VN"
    this.startsWith("+86") -> "CN"
    this.startsWith("+82") -> "KR"
    this.startsWith("+81") -> "JP"
    this.startsWith("+1") -> "US"
    else -> null
}

/**
 * This accepts digits with an optional fractional part, so "12.5" matches but ".5" and "12." do
 * not.
 */
fun String.isDecimalNumber() = this.matches("^[0-9]+([.][0-9]+)?$".toRegex()) && !this.isBlank() && this.isNotEmpty()

fun String.isNotDecimalNumber() = !this.matches("^[0-9]+([.][0-9]+)?$".toRegex()) || this.isBlank() || this.isEmpty()

fun String.isNotNumber() = !this.matches("^[0-9]*$".toRegex()) || this.isBlank() || this.isEmpty()

/**
 * The regex also matches "", so the blank check is what makes "" return false here.
 */
fun String.isNumber() = this.matches("^[0-9]*$".toRegex()) && !this.isBlank()

fun String.removeWhitespace(): String {
    val sb = StringBuilder()
    this.forEach { char ->
        if (!char.isWhitespace()) {
            sb.append(char)
        }
    }
    return sb.toString()
}

fun String.toLocalizedPattern(dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
    return dateTimeLocalizeFormatter.localizePattern(this)
}
