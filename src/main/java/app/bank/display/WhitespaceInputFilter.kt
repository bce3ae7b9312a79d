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
        // Removes every whitespace character, including tabs and newlines.
        return source.toString().replace(Regex("\\s"), "")
    }
}
