/*
 * Renders the banned notice as a stateless sheet: the public entry point passes its two click
 * callbacks unchanged to a private layout that stacks an icon, a bold title and a description,
 * then two full-width buttons. The composables keep no state of their own, so what each click does
 * is entirely up to the caller.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge.BadgeStyle2
import app.badge.TadaOutlinedButton
import app.badge.TadaSolidButton
import io.cyvenor.tada.driver.R
import theme.getBold
import theme.getMedium
import theme.getTadaTextStyle

@Composable
fun BannedBottomSheet(onClickSupportUrl: () -> Unit, onClickFaqUrl: () -> Unit) {
    BannedBottomSheetContent(
        onClickSupportUrl = onClickSupportUrl,
        onClickFaqUrl = onClickFaqUrl
    )
}

@Composable
private fun BannedBottomSheetContent(onClickSupportUrl: () -> Unit, onClickFaqUrl: () -> Unit) {
    // The outer column pads 40dp at the top and 16dp on the other sides, and wraps its height so
    // the sheet is only as tall as its content.
    Column(
        modifier = Modifier
            .padding(16.dp, 40.dp, 16.dp, 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column adds another 16dp on each side, so the icon and text sit 32dp in from
        // the edges while the buttons sit 16dp in.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this child overrides the column's Start alignment, so the icon is centered
            // while the title and description stay left-aligned.
            Image(
                painter = painterResource(id = R.drawable.asset_circle_inactive_xlarge),
                contentDescription = "circle_inactive_xlarge",
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.text_receiving_banned_title),
                style = getTadaTextStyle().title1.getBold(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.text_receiving_banned_description),
                style = getTadaTextStyle().paragraph2.getMedium(),
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // The filled button runs onClickFaqUrl and the outlined button below runs
        // onClickSupportUrl, so swapping these callbacks swaps the two actions.
        TadaSolidButton.Primary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.button_receiving_faq),
            style = BadgeStyle2.DotStyle,
            onClick = onClickFaqUrl,
        )
        Spacer(modifier = Modifier.height(16.dp))
        TadaOutlinedButton.Assistive(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.button_receiving_contact_us),
            style = BadgeStyle2.DotStyle,
            onClick = onClickSupportUrl,
        )

    }
}
