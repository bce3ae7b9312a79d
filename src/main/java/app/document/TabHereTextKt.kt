/*
 * Shows a full-width paragraph built from two string resources, where the second is formatted with
 * the first. The first occurrence of that link text is drawn bold, underlined and in the primary
 * dark color, and it is the only part that reacts to taps. Taps anywhere else in the paragraph are
 * ignored.
 */
package app.document

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.primaryDark
import theme.regular
import theme.tadaTextStyle

const val CLICKABLE_TEXT_ANNOTATION = "CLICKABLE_TEXT_ANNOTATION"

@Composable
fun TabHereText(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit,
) {
    val clickableText = stringResource(R.string.fill_information_ADCard_description1)
    val description = stringResource(
        R.string.fill_information_ADCard_description2,
        clickableText
    )
    val annotatedString = buildAnnotatedString {
        // Bounds are end-exclusive: for description "Tap here to add" and link text "here", start
        // is 4 and end is 8.
        val startIndex = description.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        append(description)
        addStyle(
            style = SpanStyle(
                color = primaryDark,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            start = startIndex,
            end = endIndex
        )
        // This tag must match the one queried in onClick, and the annotation value itself is never
        // read back.
        addStringAnnotation(
            tag = "CLICKABLE",
            annotation = CLICKABLE_TEXT_ANNOTATION,
            start = startIndex,
            end = endIndex
        )
    }

    // fillMaxWidth is chained after the caller's modifier, so the text fills the width whatever
    // modifier is passed.
    ClickableText(
        text = annotatedString,
        modifier = modifier.fillMaxWidth(),
        style = tadaTextStyle.paragraph2.regular,
        onClick = { offset ->
            // Only react when the tapped offset lies inside the annotated part
            val clickableAnnotation =
                annotatedString.getStringAnnotations(
                    tag = "CLICKABLE",
                    start = offset, end = offset
                ).firstOrNull()
            if (clickableAnnotation != null) {
                onClicked()
            }
        },
    )
}
