/*
 * Draws a scrolling list of two fixed top-up channel cards, ABA first and Wing second, each filled
 * from a logo drawable and title and fee string resources. A tap on a card calls
 * onChannelItemClick with that card's WalletTopUpChannel value and leaves any follow-up to the
 * caller. The private ChannelItem lays out one card: logo on the left, a title and optional
 * subtitle in the middle, and an arrow on the right.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.WalletTopUpChannel
import app.theme.gray600
import theme.regular
import theme.tadaTextStyle

@Composable
fun TopUpChannelList(
    onChannelItemClick: (WalletTopUpChannel) -> Unit
) {
    // The 16dp spacing sits only between the cards; the 16dp content padding adds space around the
    // whole list, inside its scroll area.
    LazyColumn(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
    ) {
        item {
            // Each item hard-codes its channel in the click lambda, so adding a channel means
            // adding an item here.
            ChannelItem(
                iconRes = R.drawable.ic_aba_logo,
                title = stringResource(R.string.page_wallet_topup_type_aba),
                subtitle = stringResource(R.string.page_wallet_topup_type_aba_fee),
                onClick = { onChannelItemClick(WalletTopUpChannel.ABAPAY) },
            )
        }

        item {
            ChannelItem(
                iconRes = R.drawable.ic_wing_logo,
                title = stringResource(R.string.page_wallet_topup_type_wing),
                subtitle = stringResource(R.string.page_wallet_topup_type_wing_fee),
                onClick = { onChannelItemClick(WalletTopUpChannel.Wing) },
            )
        }
    }
}

@Composable
private fun ChannelItem(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
) {
    // Modifier order matters: both shadows come before the background, so they draw behind the
    // white rounded card. Clickable comes before padding, so the padded area is part of the tap
    // target. The 2dp and 4dp shadows each use their own black shade for ambient and spot light.
    Row(
        modifier = Modifier
            .shadow(
                2.dp,
                ambientColor = Color(0x24000000),
                spotColor = Color(0x24000000)
            )
            .shadow(
                4.dp,
                ambientColor = Color(0x1A000000),
                spotColor = Color(0x1A000000),
            )
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(6.dp))
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier,
            painter = painterResource(iconRes),
            contentDescription = "channel logo icon"
        )
        // weight(1f) lets the text column take all width the two images leave, which pushes the
        // arrow to the far end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = tadaTextStyle.label2.regular,
                color = Color.Black,
            )
            // With a null subtitle, only the title line is drawn; both callers above pass a
            // string.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = tadaTextStyle.label4.regular.copy(
                        fontWeight = FontWeight.W500
                    ),
                    color = gray600,
                )
            }
        }
        // The trailing arrow is drawn last, so it sits after the text column in the row.
        Image(
            modifier = Modifier,
            painter = painterResource(R.drawable.ic_left_arrow_black),
            contentDescription = "arrow icon"
        )
    }
}
