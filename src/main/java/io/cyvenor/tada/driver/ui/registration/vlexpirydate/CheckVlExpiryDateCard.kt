/*
 * Renders a gray, rounded card that shows a message from a string resource, with a full-width
 * white button below it. The card holds no state of its own. Each tap on the button is passed
 * straight to the caller's onCheckClicked lambda, so the caller decides what the check does.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.getRegular
import theme.getTadaTextStyle

@Composable
fun CheckVlExpiryDateCard(
    onCheckClicked: () -> Unit,
) {
    // One value sets both the column's padding on all four sides and the gap between the text and
    // the button, so changing it changes both.
    val horizontalPadding = 16.dp
    Card(
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = ColorPalette.gray200),
    ) {
        Column(
            modifier = Modifier.padding(horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.your_vl_expiry_check_the_expiry_date_in_lta_to),
                color = ColorPalette.gray700,
                style = getTadaTextStyle().paragraph3.getRegular()
            )
            Spacer(
                modifier = Modifier.height(horizontalPadding)
            )
            // The click is forwarded unchanged, so each repeated tap calls onCheckClicked again.
            Button(
                onClick = onCheckClicked,
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.white),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // The label's line height is fixed at 16dp, converted with toSp. This overrides
                // the line height that label3 would otherwise bring.
                Text(
                    text = stringResource(id = R.string.button_check),
                    color = ColorPalette.black,
                    style = getTadaTextStyle().label3.getRegular()
                        .copy(lineHeight = 16.dp.toSp())
                )
            }
        }
    }
}

@Preview
@Composable
fun CheckVlExpiryDateCardPreview() {
    // The preview passes an empty lambda, so tapping the button does nothing.
    CheckVlExpiryDateCard({})
}
