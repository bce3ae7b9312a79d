/*
 * Draws a white, full-width top bar with a navigation icon button at its start and an optional
 * centered title. The icon's drawable comes from the given NavIcon, and taps go to
 * onButtonClicked.
 */
package io.cyvenor.tada.driver.ui.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.regular
import theme.tadaTextStyle

@Composable
fun TopBar(
    modifier: Modifier,
    title: String? = null,
    navIcon: NavIcon,
    onButtonClicked: () -> Unit
) {
    // The caller's modifier is applied first, so its sizing and padding come before the white
    // background and the full width set here.
    Box(modifier = modifier
        .background(Color.White)
        .fillMaxWidth()) {
        IconButton(
            onClick = onButtonClicked,
            modifier = Modifier.align(Alignment.CenterStart)
                .padding(start = 12.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
        ) {
            Icon(
                painter = painterResource(navIcon.resId),
                contentDescription = "Back Button",
                modifier = Modifier.padding(8.dp)
            )
        }

        // A null title draws only the button. Otherwise the text fills the full width with
        // centered alignment, so it is centered on the whole bar rather than on the space beside
        // the button.
        title?.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 18.dp),
                text = it, textAlign = TextAlign.Center,
                style = tadaTextStyle.title2.regular
            )
        }
    }
}

@Preview
@Composable
fun TopBarPreview() {
    TopBar(
        modifier = Modifier,
        title = "TEST TITLE",
        navIcon = NavIcon.BackNavIcon(),
        onButtonClicked = {})
}
