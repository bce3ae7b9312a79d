/*
 * Renders the receipt panel for an ongoing trip from an OngoingDetailUiState: a title, then either
 * a single app-meter notice or a list of fare rows followed by a divider and a total line.
 * checkBoxVisible picks which of the two branches is drawn, so fareItems and receiptTotal are read
 * only when it is false. Each fare pair is drawn by the private ReceiptFareItem row. That row,
 * like the total row, gives its left label the leftover width and keeps the value at its natural
 * width on the right.
 */
package driver.ui.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.TadaTextStyle
import theme.bold
import theme.regular
import app.compose.util.toSp

@Composable
internal fun OngoingDetailReceiptView(uiState: OngoingDetailUiState) {
    // The 24dp horizontal padding applies to every child, so all rows fill the width inside that
    // inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // The explicit fontSize, fontWeight and lineHeight take precedence over the matching
        // values in the given style; the sizes are dp values converted with toSp.
        Text(
            text = uiState.title,
            color = ColorPalette.black,
            fontSize = 20.dp.toSp(),
            fontWeight = FontWeight.W800,
            lineHeight = 24.dp.toSp(),
            style = TadaTextStyle.title2.bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        // When this flag is true, only the app-meter notice is shown, and no fare rows or total
        // are drawn even if fareItems is non-empty.
        if (uiState.checkBoxVisible) {
            Text(
                text = stringResource(R.string.ongoing_page_use_app_meter),
                color = ColorPalette.black,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.W400,
                style = TadaTextStyle.label2.regular
            )
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            // Each pair becomes one row in list order, with first as the label and second as the
            // value; an empty list draws no rows and goes straight to the divider.
            uiState.fareItems.forEach { fare -> ReceiptFareItem(first = fare.first, second = fare.second) }

            // The last fare row's 8dp bottom padding plus this spacer leave 20dp above the
            // divider; below it, the 8dp spacer plus the total row's 8dp top padding leave 16dp.
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(thickness = 1.dp, color = ColorPalette.gray300)
            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) measures this label after the spacer and amount, so the amount keeps
                // its full width and a long label wraps instead.
                Text(
                    text = stringResource(R.string.receipt_total_amount_optional),
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.gray600,
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.W400,
                    lineHeight = 16.dp.toSp(),
                    style = TadaTextStyle.label3.regular
                )
                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = uiState.receiptTotal ?: AnnotatedString(""),
                    color = ColorPalette.black,
                    style = TadaTextStyle.title2.bold
                )
            }
        }
    }
}

@Composable
private fun ReceiptFareItem(
    first: String,
    second: String
) {
    // Top alignment keeps the value level with the label's first line when the label wraps.
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = first,
            modifier = Modifier.weight(1f),
            color = ColorPalette.gray600,
            fontSize = 14.dp.toSp(),
            fontWeight = FontWeight.W400,
            lineHeight = 16.dp.toSp(),
            style = TadaTextStyle.label3.regular
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = second,
            color = ColorPalette.black,
            fontSize = 14.dp.toSp(),
            fontWeight = FontWeight.W400,
            lineHeight = 16.dp.toSp(),
            style = TadaTextStyle.label3.regular
        )
    }
}
