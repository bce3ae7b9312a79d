package app.bank.display

import android.text.InputFilter
import android.text.Spanned

/**
 * A null maxLength only strips non-digits and sets no length limit.
 */
class MaxLengthInputFilter(val maxLength: Int? = null) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Keep only the digits of the source characters
        val filteredSource = StringBuilder().apply {
            for (i in start until end) {
                val sourceChar = source[i]
                if (!sourceChar.isDigit()) {
                    continue
                }
                append(sourceChar)
            }
        }

        // Check if length limit exists
        if (maxLength != null) {
            // Calculate the resulting length after the operation
            val resultingLength = dest.length + filteredSource.length - (dend - dstart)

            // If the resulting length exceeds the limit, reject the input
            if (resultingLength > maxLength) {
                // An empty result rejects the entire change and keeps dest as it was.
                return ""
            }
        }
        // Return the filtered string
        return filteredSource
    }
}
