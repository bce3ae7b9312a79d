/*
 * Draws the top-up channel screen as a column: a white top bar with a back button and a centred
 * title, a thin gray divider, then the channel list. Nothing here holds state; back presses and
 * channel clicks become TopUpChannelAction values handed to the supplied ActionHandler, so
 * reacting to them stays with the caller.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.gray300
import io.cyvenor.tada.driver.R
import app.mvi.ActionHandler
import theme.bold
import theme.tadaTextStyle

@Composable
fun TopUpChannelContent(
    modifier: Modifier,
    actions: ActionHandler,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back is sent as an action rather than handled locally, so whoever handles the action
        // decides what leaving means.
        TopBar(onBack = { actions(TopUpChannelAction.Back) })
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = gray300,
        )
        // Each channel the list reports as clicked is wrapped in OnClickChannel before it reaches
        // the handler.
        TopUpChannelList({ channel -> actions(TopUpChannelAction.OnClickChannel(channel)) })
    }
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    // A Box stacks its children, so the back button and the title share one row without pushing
    // each other aside.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_24_back),
                    contentDescription = "Nav Button",
                    modifier = Modifier.padding(8.dp),
                )
            },
            onClick = onBack,
        )
        // Spanning the full width with centred text keeps the title centred on the whole bar, not
        // on the space left beside the button; its 18 dp vertical padding helps set the bar's
        // height.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 18.dp),
            text = stringResource(R.string.select_top_up_payment),
            textAlign = TextAlign.Center,
            style = tadaTextStyle.title2.bold,
        )
    }
}
