/*
 * Draws a price as an amount and its currency code on one row, with an optional parenthesized note
 * beneath.
 */
package app.balance

import app.theme.ColorPalette
import app.models.Currency
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.regular
import theme.tadaTextStyle

/**
 * The modifier reaches only the amount row, not the outer column, so it does not apply to the
 * note.
 */
@Composable
public fun FareText(
  modifier: Modifier = Modifier,
  amount: String,
  amountTextStyle: TextStyle,
  amountColor: Color = ColorPalette.black,
  currency: Currency,
  currencyTextStyle: TextStyle,
  currencyColor: Color = ColorPalette.black,
  note: String? = null
) {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The trailing space separates amount from code, as the row adds no spacing between
      // children.
      Text(
        text = "$amount ",
        color = amountColor,
        style = amountTextStyle
      )
      Text(
        text = currency.code,
        color = currencyColor,
        style = currencyTextStyle
      )
    }
    // A null note skips the spacer too, leaving no gap below the row.
    note?.let {
      Spacer(Modifier.height(3.dp))
      // Shares amountColor but ignores the caller's text styles.
      Text(
        text = "($it)",
        color = amountColor,
        style = tadaTextStyle.paragraph3.regular
      )
    }
  }
}
