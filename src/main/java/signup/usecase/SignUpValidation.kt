/*
 * Provides date and NRIC checks for the OblaVo validators. isAfterNow and isBirthDateValid both
 * expect yyyy-MM-dd strings and report failure as false rather than throwing. isNricValid checks
 * the format, then the check letter.
 */
package signup.usecase

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun isAfterNow(expiry: String?): Boolean {
    // A null or unparseable expiry counts as not valid.
    if (expiry == null) return false
    return try {
        val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
        val expiryDate = DateTime.parse(expiry, dateFormat)
        // The parsed value is midnight at the start of that day in the default zone, so an expiry
        // equal to today's date already counts as expired.
        expiryDate.isAfterNow
    } catch (e: Exception) {
        false
    }
}


fun String.isBirthDateValid(): Boolean {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
    // over.
    simpleDateFormat.isLenient = false
    return try {
        simpleDateFormat.parse(this)
        true
    } catch (e: ParseException) {
        false
    }
}


fun String.isNricValid(): Boolean {
    // Weighted digit sum (offset by 4 for T/G prefixes) mod 11 selects the expected check letter
    val nric = uppercase(Locale.getDefault())
    // Uppercasing first lets lowercase input match. The pattern guarantees nine characters with
    // digits at positions 1 to 7, so digitToInt below cannot fail.
    val pattern = Pattern.compile("^[STFG]\\d{7}[A-Z]$")
    val match = pattern.matcher(nric)
    if (!match.matches()) return false

    val cs = CharArray(9)
    val st = "JZIHGFEDCBA".toCharArray()
    val fg = "XWUTRQPNMLK".toCharArray()
    for (i in 0..8) {
        cs[i] = nric[i]
    }
    var sum = 0
    sum += cs[1].digitToInt() * 2
    sum += cs[2].digitToInt() * 7
    sum += cs[3].digitToInt() * 6
    sum += cs[4].digitToInt() * 5
    sum += cs[5].digitToInt() * 4
    sum += cs[6].digitToInt() * 3
    sum += cs[7].digitToInt() * 2
    sum += when (cs[0]) {
        'T' -> 4
        'G' -> 4
        else -> 0
    }
    // m ranges from 0 to 10, one index per letter in the 11-character tables. For example, digits
    // 1234567 with prefix S sum to 106, giving m = 7, while prefix T makes it 110, giving m = 0.
    val m = sum % 11
    if (cs[0] == 'S' || cs[0] == 'T') {
        return cs[8] == st[m]
    }
    if (cs[0] == 'F' || cs[0] == 'G') {
        return cs[8] == fg[m]
    }
    return false
}
