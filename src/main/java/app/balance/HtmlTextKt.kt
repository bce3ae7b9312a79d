/*
 * Renders a string of simple HTML as Compose text. HtmlText parses the markup with the platform
 * HTML parser, passing tags it does not know to SemiBoldTagHandler so that <sb> becomes a
 * SemiBoldSpan. It then copies the plain text into an AnnotatedString and turns bold, italic,
 * colour, underline and semi-bold spans into SpanStyles over the same ranges. The result goes to a
 * Material 3 Text along with every layout and style argument the caller passed. A preview renders
 * two samples.
 */
package app.balance

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import theme.getRegular
import theme.getTadaTextStyle

/**
 * Every parameter except htmlText is forwarded unchanged to Text. Inside the ranges the markup
 * styles, the span styles from the HTML are merged over style and these arguments, so a <b> range
 * stays bold whatever fontWeight is.
 */
@Composable
fun HtmlText(
    htmlText: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = getRegular(getTadaTextStyle().label2),
) {
    // Legacy mode is used, and tags the platform parser does not handle, such as <sb>, are handed
    // to a fresh SemiBoldTagHandler. No image getter is supplied.
    val spannedText =
        HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY, null, SemiBoldTagHandler())
    val annotatedString = buildAnnotatedString {
        // toString drops the spans but keeps every character, so span offsets read from
        // spannedText point at the same positions here.
        append(spannedText.toString())
        // Fetching with Any collects every span type. The when below maps only a few, and all
        // others, such as the size span an <h2> produces, are left out of the result.
        spannedText.getSpans(0, spannedText.length, Any::class.java).forEach { span ->
            val start = spannedText.getSpanStart(span)
            val end = spannedText.getSpanEnd(span)
            when (span) {
                is StyleSpan -> when (span.style) {
                    // Only plain BOLD and ITALIC match; a StyleSpan with any other style value,
                    // such as BOLD_ITALIC, adds no style.
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic), start, end
                    )
                }

                is ForegroundColorSpan -> addStyle(
                    SpanStyle(color = Color(span.foregroundColor)), start, end
                )

                is UnderlineSpan -> addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline), start, end
                )

                is SemiBoldTagHandler.SemiBoldSpan -> addStyle(
                    SpanStyle(fontWeight = FontWeight.SemiBold), start, end
                )
            }
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = style
    )
}

@Preview(showSystemUi = true)
@Composable
fun HtmlTextPreview() {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Sample: the <h2> heading keeps its bold StyleSpan but loses its size span, so it shows
        // bold at the base size, while <b>, <i> and <u> map to bold, italic and underline.
        HtmlText(
            htmlText = """
                    <h2>This is a title</h2>
                    <p>This is <b>bold</b>, <i>italic</i>, and <u>underlined</u> text.</p>
                    <p style="color: #FF0000">This is red text.</p>
                    """.trimIndent()
        )
        // Sample for the custom tag: the plain text starts with "This is bold and ", which is 17
        // characters, so the SemiBold style covers offsets 17 to 26, the word semi-bold.
        HtmlText(htmlText = "<p>This is <b>bold</b> and <sb>semi-bold</sb> text.</p>")
    }
}
