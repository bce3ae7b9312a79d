/*
 * Renders a rounded gray card with an optional asterisk-prefixed footnote above a divider, then
 * two rows that each pair a string-resource label with a right-aligned value. Both values go
 * through SemiBoldOutsideParenthesesText, which scans the string for parenthesized groups and
 * builds one AnnotatedString. In that string each group keeps the regular base weight and all
 * other text is semibold. A preview composable feeds it a sample sentence.
 */
package balance.mycpf.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.tadaFontFamily
import theme.tadaTextStyle

/**
 * The formula and calculation strings are displayed as given, with no parsing beyond the weight
 * split; a null footnote hides both the footnote line and its divider.
 */
@Composable
fun BalanceCalculationItem(
  footnote: String?,
  formula: String,
  calculation: String
) {
  // Background comes before padding in the chain, so the gray rounded fill covers the 14 dp by 10
  // dp inset as well as the content.
  Column(
    modifier = Modifier
      .background(
        color = ColorPalette.gray100,
        shape = RoundedCornerShape(6.dp)
      )
      .fillMaxWidth()
      .padding(horizontal = 14.dp, vertical = 10.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // When the footnote is null nothing in this block is emitted, so the first label row starts
    // right at the top padding.
    footnote?.let {
      Text(
        text = "*$it",
        color = ColorPalette.gray600,
        style = TextStyle(
          fontSize = 11.dp.toSp(),
          fontWeight = FontWeight.W500,
          fontFamily = tadaFontFamily,
          lineHeight = 14.dp.toSp()
        ),
      )

      HorizontalDivider(
        modifier = Modifier.padding(vertical = 10.dp),
        thickness = 1.dp,
        color = ColorPalette.gray300
      )
    }

    // SpaceBetween pushes the label to the left edge and the value to the right edge; Top
    // alignment lines up their first lines if the value wraps.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      Text(
        text = stringResource(id = R.string.ra_sla_empty_description),
        color = ColorPalette.gray600,
        style = tadaTextStyle.paragraph4.getBold()
      )

      SemiBoldOutsideParenthesesText(formula)
    }

    Spacer(modifier = Modifier.height(4.dp))

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      Text(
        text = stringResource(id = R.string.cpf_chart_page_tooltip),
        color = ColorPalette.gray600,
        style = tadaTextStyle.paragraph4.getBold()
      )

      SemiBoldOutsideParenthesesText(calculation)
    }
  }
}

/**
 * Renders the sample as semibold "Hello ", regular "(world)", semibold ", this is ", regular
 * "(Jetpack Compose)" and semibold "!".
 */
@Composable
fun SemiBoldOutsideParenthesesTextPreview() {
  SemiBoldOutsideParenthesesText("Hello (world), this is (Jetpack Compose)!")
}

@Composable
private fun SemiBoldOutsideParenthesesText(value: String) {
  val annotated = buildAnnotatedString {
    // lastIndex marks where already-appended text ends, so each gap between groups is styled
    // exactly once.
    var lastIndex = 0
    // The lazy match ends at the first closing parenthesis, so "a (b (c) d)" leaves "(b (c)"
    // regular and " d)" semibold. An unmatched "(" stays semibold, and the dot does not cross line
    // breaks.
    val regex = "\\((.*?)\\)".toRegex()
    regex.findAll(value).forEach { match ->
      val start = match.range.first
      // IntRange.last is inclusive, so adding 1 gives the exclusive end index that substring
      // expects.
      val endExclusive = match.range.last + 1

      // Skips an empty span when groups are adjacent, as in "(a)(b)", or when the value starts
      // with "(".
      if (lastIndex < start) {
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
          append(value.substring(lastIndex, start))
        }
      }

      // Inside the parentheses keeps regular weight
      append(value.substring(start, endExclusive))
      lastIndex = endExclusive
    }

    // Appends the text after the last group; with no matches lastIndex is still 0 and the whole
    // string becomes semibold, while an empty value appends nothing.
    if (lastIndex < value.length) {
      withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
        append(value.substring(lastIndex))
      }
    }
  }

  // The base style is regular, so only the SemiBold spans change weight.
  Text(
    text = annotated,
    color = ColorPalette.black,
    style = tadaTextStyle.paragraph4.getRegular()
  )
}
