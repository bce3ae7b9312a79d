/*
 * Helpers for presenting a LanguageInfo: bolding every case-insensitive occurrence of a search
 * query in its English name, and building a Locale from its code.
 */
package app.language

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import java.util.Locale
import theme.FontWeights

fun getHighlightedText(language: LanguageInfo, query: String): AnnotatedString {
    return if (query.isBlank()) {
        AnnotatedString(language.nameEnglish)
    } else {
        val text = language.nameEnglish
        val annotated = AnnotatedString.Builder()
        annotated.append(text)

        var startIndex = text.indexOf(query, 0, ignoreCase = true)
        // For the name "Anna" and the query "n", matches start at 1 and 2, each bolding one
        // character; a blank query skips styling entirely.
        while (startIndex >= 0) {
            val endIndex = startIndex + query.length
            annotated.addStyle(SpanStyle(fontWeight = FontWeights.bold), startIndex, endIndex)
            // the next search starts one character further, so overlapping matches are highlighted too
            startIndex = text.indexOf(query, startIndex + 1, ignoreCase = true)
        }

        annotated.toAnnotatedString()
    }
}

fun LanguageInfo.toLocale(): Locale {
    return Locale(code)
}
