/*
 * Input filter that removes all whitespace from inserted text, and returns the inserted range
 * itself when it contains none.
 */
package app.bank.display

import android.text.InputFilter
import android.text.Spanned

class WhitespaceInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        val range = source.subSequence(start, end)
        val whitespace = Regex("\\s")
        if (!whitespace.containsMatchIn(range)) return range
        return range.toString().replace(whitespace, "")
    }
}
