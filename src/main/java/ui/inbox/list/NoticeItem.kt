/*
 * Renders one inbox notice as a rounded, bordered card. A header row holds a type label from
 * NoticeTitle, an optional new badge and the date, and the body text sits below it. NoticeItem
 * owns the press state and whether the badge is shown. NoticeTitle turns a NewsDestination into a
 * label string and a color. The preview functions call NoticeItem with fixed sample text and
 * change only the type, the isNew flag and the outer background.
 */
package ui.inbox.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.TadaTextStyle
import theme.getRegular
import app.compose.util.toSp

@Composable
fun NoticeItem(
    modifier: Modifier = Modifier,
    noticeType: NewsDestination,
    isNew: Boolean,
    dateTime: String,
    text: String,
    onClick: () -> Unit
) {
    // The same interaction source is passed to clickable below and read here, so pressed follows
    // touches on the card. Because indication is null, swapping the background color is the only
    // press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // The initial value is taken from isNew only when this state is first created, and
    // rememberSaveable keeps it across recomposition and saved-state restore. For example, with
    // isNew = true a tap sets this to false, and the badge stays hidden even if the caller keeps
    // passing true.
    var showNewBadge by rememberSaveable { mutableStateOf(isNew) }
    // Modifier order matters: the caller's modifier wraps everything, and the background is drawn
    // before the border so the border sits on top. Padding comes last, so the 16.dp inset lies
    // inside the clickable and bordered area and taps on the padding still count.
    Column(
        modifier = modifier
            .background(
                color = colorResource(if (pressed) R.color.slate_300 else R.color.white_orange),
                shape = RoundedCornerShape(6.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = {
                    onClick()
                    // the badge is hidden once the notice has been opened
                    showNewBadge = false
                }
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.slate_300),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            NoticeTitle(
                noticeType = noticeType
            )
            // The badge is cleared in the click handler only after the caller's onClick has run.
            if (showNewBadge)
                Image(
                    painter = painterResource(R.drawable.ic_red_notice),
                    contentDescription = "New Badge",
                    modifier = Modifier.padding(start = 2.dp)
                )
            // Weight 1f gives the spacer all leftward space in the Row, which pushes the date to
            // the end edge after the title and badge.
            Spacer(Modifier.weight(1f))
            // The Row aligns its children to the top, but this text overrides that and is centered
            // vertically against the title.
            Text(
                text = dateTime,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(R.color.notice_date),
                fontSize = 12.dp.toSp(),
                textAlign = TextAlign.End,
                style = TadaTextStyle.label4.getRegular(),
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 14.dp.toSp(),
            lineHeight = 20.dp.toSp(),
            style = TadaTextStyle.label3.getRegular()
        )
    }
}

/**
 * Previews pass an outer modifier with its own clickable, background, border and full width. These
 * sit outside the card's own click handling and background.
 */
@Composable
fun NoticeItemAnnouncementPreview() {
    NoticeItem(
        modifier = Modifier
            .clickable {
            }
            .background(colorResource(R.color.white_orange), RoundedCornerShape(6.dp))
            .border(1.dp, colorResource(R.color.slate_300), RoundedCornerShape(6.dp))
            .fillMaxWidth(),
        noticeType = NewsDestination.ListDestination,
        isNew = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing Your weekly statement is available " +
                "for viewing",
        onClick = {}
    )
}

@Composable
fun NoticeItemNoRedDotPreview() {
    NoticeItem(
        modifier = Modifier
            .clickable {
            }
            .background(colorResource(R.color.white_orange), RoundedCornerShape(6.dp))
            .border(1.dp, colorResource(R.color.slate_300), RoundedCornerShape(6.dp))
            .fillMaxWidth(),
        noticeType = NewsDestination.AboutDestination,
        isNew = false,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing Your weekly statement is available " +
                "for viewing",
        onClick = {}
    )
}

/**
 * The pressed look is only imitated here by giving slate_300 as the outer background, the same
 * color the card uses while pressed. isNew is false, so no badge appears.
 */
@Composable
fun NoticeItemPressedPreview() {
    NoticeItem(
        modifier = Modifier
            .clickable {
            }
            .background(colorResource(R.color.slate_300), RoundedCornerShape(6.dp))
            .border(1.dp, colorResource(R.color.slate_300), RoundedCornerShape(6.dp))
            .fillMaxWidth(),
        noticeType = NewsDestination.AboutDestination,
        isNew = false,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing Your weekly statement is available " +
                "for viewing",
        onClick = {}
    )
}

@Composable
fun NoticeItemPushMessagePreview() {
    NoticeItem(
        modifier = Modifier
            .clickable {
            }
            .background(colorResource(R.color.white_orange), RoundedCornerShape(6.dp))
            .border(1.dp, colorResource(R.color.slate_300), RoundedCornerShape(6.dp))
            .fillMaxWidth(),
        noticeType = NewsDestination.SettingsDestination,
        isNew = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing Your weekly statement is available " +
                "for viewing",
        onClick = {}
    )
}

@Composable
fun NoticeItemTutorialPreview() {
    NoticeItem(
        modifier = Modifier
            .clickable {
            }
            .background(colorResource(R.color.white_orange), RoundedCornerShape(6.dp))
            .border(1.dp, colorResource(R.color.slate_300), RoundedCornerShape(6.dp))
            .fillMaxWidth(),
        noticeType = NewsDestination.AboutDestination,
        isNew = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing Your weekly statement is available " +
                "for viewing",
        onClick = {}
    )
}

/**
 * Produces the bold label for the notice type, and the caller may pass a modifier for it. Labels
 * and colors are chosen in separate when expressions.
 */
@Composable
fun NoticeTitle(
    modifier: Modifier = Modifier,
    noticeType: NewsDestination
) {

    // There is no else branch, so these five cases must cover every NewsDestination for the code
    // to compile, and adding a value needs a branch here and in the color mapping. ListDestination
    // and StoreDestination share the announcement label, and DetailDestination and
    // SettingsDestination share push_message.
    val noticeTitleText = when (noticeType) {
        NewsDestination.ListDestination -> stringResource(R.string.announcement)
        NewsDestination.DetailDestination -> stringResource(R.string.push_message)
        NewsDestination.SettingsDestination -> stringResource(R.string.push_message)
        NewsDestination.AboutDestination -> stringResource(R.string.title_about)
        NewsDestination.StoreDestination -> stringResource(R.string.announcement)
    }
    // Colors pair up the same way as the labels: both announcement types use news, both
    // push-message types use notice_date, and AboutDestination alone uses orange.
    val noticeTitleTextColor = when (noticeType) {
        NewsDestination.AboutDestination -> colorResource(R.color.orange)
        NewsDestination.ListDestination -> colorResource(R.color.news)
        NewsDestination.DetailDestination -> colorResource(R.color.notice_date)
        NewsDestination.SettingsDestination -> colorResource(R.color.notice_date)
        NewsDestination.StoreDestination -> colorResource(R.color.news)
    }
    // The explicit fontSize and fontWeight here take precedence over the matching values in the
    // passed style.
    Text(
        text = noticeTitleText,
        modifier = modifier,
        color = noticeTitleTextColor,
        fontSize = 14.dp.toSp(),
        fontWeight = FontWeight.Bold,
        style = TadaTextStyle.label3.getRegular(),

        )
}
