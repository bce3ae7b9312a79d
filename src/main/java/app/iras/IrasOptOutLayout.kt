/*
 * Renders the opt-out card: a fixed bold title above a gray rounded box. The box holds an
 * HTML-formatted description with the caller's year filled in, drawn by HtmlText. The layout,
 * spacing and styles match the blackout-period card. The preview passes "2024".
 */
package app.iras

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.balance.HtmlText
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun IrasOptOutLayout(year: String) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.iras_opt_out_title),
            color = ColorPalette.black,
            style = tadaTextStyle.label2.bold,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Putting background before padding lets the gray rounded fill extend under the inner
        // padding around the HTML text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.gray100, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 14.dp, vertical = 7.dp),
        ) {
            // The year is passed as a number when it parses, otherwise as the raw text
            HtmlText(
                htmlText = stringResource(id = R.string.iras_off_desc, year.toIntOrNull() ?: year),
                color = ColorPalette.black,
                style = tadaTextStyle.paragraph3.regular,
            )
        }

        // The trailing 44dp spacer leaves extra white space below the box, inside the card's
        // bottom padding.
        Spacer(modifier = Modifier.height(44.dp))
    }
}

@Preview
@Composable
fun IrasOptOutLayoutPreview() {
    // "2024" parses, so the description receives the Int 2024. A value like "N/A" would be passed
    // through as text instead.
    IrasOptOutLayout("2024")
}
