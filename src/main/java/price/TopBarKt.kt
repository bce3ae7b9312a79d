/*
 * Draws a white, full-width top bar as a Compose Box that stacks up to three children: a
 * navigation button pinned to the start edge, an optional centered title, and an optional action
 * button pinned to the end edge. The title and the action button appear only when their arguments
 * are non-null. A preview renders the bar with sample values.
 */
package price

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import theme.regular
import theme.tadaTextStyle

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navIcon: NavIcon,
    @DrawableRes actionIcon: Int? = null,
    onNavIconClick: () -> Unit,
    onActionClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The navigation button always appears, and Icon tints its drawable with the current
        // content color, unlike the action button's Image.
        IconButton(
            onClick = onNavIconClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
        ) {
            Icon(
                painter = painterResource(navIcon.resId),
                contentDescription = "Nav Button",
                modifier = Modifier.padding(8.dp),
            )
        }

        title?.let {
            // The title fills the whole bar width with no horizontal padding, so it is centered on
            // the bar rather than between the icons and can run under them.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 18.dp, horizontal = 0.dp),
                fontSize = 20.dp.toSp(),
                textAlign = TextAlign.Center,
                style = tadaTextStyle.title2.regular,
            )
        }

        actionIcon?.let {
            IconButton(
                onClick = { onActionClick?.invoke() },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(start = 0.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
            ) {
                Image(
                    painter = painterResource(id = actionIcon),
                    contentDescription = "Action Button",
                    modifier = Modifier.padding(8.dp),
                )
            }
        }
    }
}

@Composable
@Preview
fun TopBarPreview() {
    // The preview omits onActionClick, so its action icon does nothing when tapped.
    TopBar(
        title = "TEST TITLE",
        navIcon = NavIcon.DefaultNavIcon(),
        actionIcon = R.drawable.ic_back,
        onNavIconClick = {},
    )
}
