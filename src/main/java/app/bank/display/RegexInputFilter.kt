/*
 * Input filter that removes every character its regex matches from the inserted text, then passes
 * what remains through the matches function, which by default returns it unchanged. The
 * companion's patterns are negated character classes, so using one strips whatever lies outside
 * the allowed set.
 */
package app.bank.display

import android.text.InputFilter
import android.text.Spanned

class RegexInputFilter(
    private val regex: Regex,
    private val matches: (String) -> String = { newInput -> newInput },
) : InputFilter {

    companion object {
        /**
         * Example: with this pattern, typing "ab-1 c" inserts "ab1c".
         */
        private val alphanumericPattern = Regex("[^A-Za-z0-9]")

        private val alphanumericWhitespacePattern = Regex("[^A-Za-z0-9\\s]")

        private val alphanumericWhitespaceHyphenPattern = Regex("[^A-Za-z0-9\\s\\-]")

        private val alphabetSpecialPattern =
            Regex("[^A-Za-z!@#$\\_&\\\\[-\\\\]+()/*\"':;!?~`|•√π÷×¶∆£¢€¥^°={}\\%©®™✓\\[\\],.\\s]")

        private val alphanumericSpecialPattern =
            Regex("[^A-Za-z0-9!@#$\\_&\\\\[-\\\\]+()/*\"':;!?~`|•√π÷×¶∆£¢€¥^°={}\\%©®™✓\\[\\],.\\s]")

        fun getCorrectAlphabetAndNumber(): Regex {
            return alphanumericPattern
        }

        fun getCorrectAlphabetAndSpecialCharacter(): Regex {
            return alphabetSpecialPattern
        }

        fun getCorrectAlphabetAndNumberAndSpecialCharacter(): Regex {
            return alphanumericSpecialPattern
        }

        fun getCorrectAlphabetAndNumberAndWhitespace(): Regex {
            return alphanumericWhitespacePattern
        }

        fun getCorrectAlphabetAndNumberAndWhitespaceAndHyphen(): Regex {
            return alphanumericWhitespaceHyphenPattern
        }
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // The whole source string is cleaned, and the returned text replaces the inserted range. A
        // null source returns null.
        if (source == null) {
            return null
        }
        var newInput = source.toString()
        newInput = regex.replace(newInput, "")
        return matches.invoke(newInput)
    }
}
