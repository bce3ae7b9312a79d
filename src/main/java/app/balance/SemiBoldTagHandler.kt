/*
 * Turns a custom <sb> tag met during HTML parsing into a SemiBoldSpan over the text between its
 * opening and closing tags.
 */
package app.balance

import android.text.Editable
import android.text.Html
import android.text.Spannable
import org.xml.sax.XMLReader

class SemiBoldTagHandler : Html.TagHandler {

    class SemiBoldSpan

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals("sb", ignoreCase = true)) {
            return
        }

        if (opening) {
            val len = output.length
            // A zero-length mark-mark point stays before text appended later, so it records where
            // the tag opened.
            output.setSpan(SemiBoldSpan(), len, len, Spannable.SPAN_MARK_MARK)
        } else {
            val obj = output.getSpans(0, output.length, SemiBoldSpan::class.java).lastOrNull()
            // Closing tags without an opener are ignored
            obj?.let {
                val where: Int = output.getSpanStart(obj)
                val len = output.length
                output.removeSpan(obj)
                // Ignore empty spans
                if (where in 0..<len) {
                    // For "<sb>ab</sb>" at the start, where is 0 and len is 2, giving a span from
                    // 0 to 2.
                    output.setSpan(SemiBoldSpan(), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
