/*
 * Renders one inbox news entry as a rounded, bordered card: an optional thumbnail on top, then a
 * title row with an optional "new" badge, then a description in the secondary text colour.
 * NewsItem takes its content and a click callback from the caller. It keeps two pieces of local
 * state: the pressed flag read from its interaction source, and the badge visibility saved across
 * recreation. A tap first runs the caller's onClick and then hides the badge for this item. The
 * preview functions call NewsItem with fixed sample data to show the card with and without a
 * thumbnail, with short and long text, and with and without the badge.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.toSp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.InboxImage
import theme.regular
import theme.tadaTextStyle

/**
 * The modifier built here comes first in the chain, so NewsItem appends its own background,
 * clickable and border after these. The preview therefore layers two clickables and two borders of
 * the same shape.
 */
@Preview(showBackground = true)
@Composable
fun InboxNewsItemEmptyImagePreview() {
    // No image
    NewsItem(
        modifier = Modifier
            .clickable { }
            .background(
                color = colorResource(R.color.color_background_primary),
                shape = RoundedCornerShape(6.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border),
                shape = RoundedCornerShape(6.dp),
            ),
        imageUrl = "",
        title = "News TitleNews",
        description = "News Summary News SummaryNews SummaryNews",
        isNew = false,
        onClick = { },
    )
}

/**
 * Same card setup as the other previews, with isNew set to true so the badge starts visible beside
 * a title short enough to share the row.
 */
@Preview(showBackground = true)
@Composable
fun InboxNewsItemShortTextNewBadgePreview() {
    // 짧은 텍스트 + New Badge
    NewsItem(
        modifier = Modifier
            .clickable { }
            .background(
                color = colorResource(R.color.color_background_primary),
                shape = RoundedCornerShape(6.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border),
                shape = RoundedCornerShape(6.dp),
            ),
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News TitleNews",
        description = "News Summary News SummaryNews SummaryNews",
        isNew = true,
        onClick = { },
    )
}

/**
 * Differs from the preview above only in isNew, so the title row renders without the badge image.
 */
@Preview(showBackground = true)
@Composable
fun InboxNewsItemShortTextPreview() {
    // 짧은 텍스트, new badge 없음
    NewsItem(
        modifier = Modifier
            .clickable { }
            .background(
                color = colorResource(R.color.color_background_primary),
                shape = RoundedCornerShape(6.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border),
                shape = RoundedCornerShape(6.dp),
            ),
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News TitleNews",
        description = "News Summary News SummaryNews SummaryNews",
        isNew = false,
        onClick = { },
    )
}

/**
 * The long title wraps inside its weighted slot while the badge keeps its own width at the end of
 * the row.
 */
@Preview(showBackground = true)
@Composable
fun InboxNewsItemLongTextNewBadgePreview() {
    // 긴 텍스트 + New badge
    NewsItem(
        modifier = Modifier
            .clickable { }
            .background(
                color = colorResource(R.color.color_background_primary),
                shape = RoundedCornerShape(6.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border),
                shape = RoundedCornerShape(6.dp),
            ),
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News TitleNews TitleNews TitleNews TitleNews Title",
        description = "News Summary News SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews  SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews",
        isNew = true,
        onClick = { },
    )
}

/**
 * Same long text with isNew false, so the title's weighted slot fills the whole row width inside
 * the padding.
 */
@Preview(showBackground = true)
@Composable
fun InboxNewsItemLongTextPreview() {
    // 긴 텍스트, new badge 없음
    NewsItem(
        modifier = Modifier
            .clickable { }
            .background(
                color = colorResource(R.color.color_background_primary),
                shape = RoundedCornerShape(6.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border),
                shape = RoundedCornerShape(6.dp),
            ),
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News TitleNews TitleNews TitleNews TitleNews Title",
        description = "News Summary News SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews  SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews SummaryNews",
        isNew = false,
        onClick = { },
    )
}

/**
 * imageUrl may be null, and a null or blank value skips the thumbnail. isNew only seeds the badge
 * state on first composition, so changing it later for the same saved slot does not show or hide
 * the badge again.
 */
@Composable
fun NewsItem(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String,
    description: String,
    isNew: Boolean,
    onClick: () -> Unit,
) {
    // One interaction source is remembered so that the clickable below reports presses to it and
    // the pressed flag can read them back. A new instance on each recomposition would lose that
    // link.
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed is true while a press is in progress, such as a held finger. It switches the card
    // background to the border colour as press feedback, since the clickable sets indication to
    // null and draws no ripple.
    val isPressed by interactionSource.collectIsPressedAsState()
    // isNew 의 initialValue 를 page state에 저장하기 위해 rememberSaveable()을 씁니다.
    var isNewBadgeVisible by rememberSaveable { mutableStateOf(isNew) }

    // The caller's modifier is applied first, then background, clickable and border with matching
    // 6dp corners. In onClick the callback runs before the badge flag is cleared, so the badge
    // disappears on the next recomposition after any click.
    Column(
        modifier = modifier
            .background(
                color = colorResource(if (isPressed) R.color.color_border else R.color.color_background_primary),
                shape = RoundedCornerShape(6.dp),
            )
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                role = Role.Button,
                onClick = {
                    onClick()
                    isNewBadgeVisible = false
                },
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border),
                shape = RoundedCornerShape(6.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 이미지 있을 경우 표시.
        if (!imageUrl.isNullOrBlank()) {
            // Both the background and the clip round only the top corners at 6dp, so the thumbnail
            // follows the card's rounded top edge while its bottom meets the title row squarely.
            InboxImage(
                context = LocalContext.current,
                imageUrl = imageUrl,
                contentDescription = "Thumbnail",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.color_border_light),
                        shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                    )
                    .clip(
                        shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                    ),
            )
        }
        // Padding is applied before fillMaxWidth, so the row's content width is the card width
        // minus 32dp of start and end padding.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) makes the title take whatever width the badge leaves, so long titles wrap
            // rather than push the badge out. The explicit fontWeight, fontSize and lineHeight
            // override the matching values in the label1 style.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                fontSize = 18.dp.toSp(),
                lineHeight = 24.dp.toSp(),
                style = tadaTextStyle.label1.regular,
            )

            // Reads the saved flag rather than isNew, so a clicked item stays without the badge
            // when its saved state is restored.
            if (isNewBadgeVisible) {
                Image(
                    painter = painterResource(R.drawable.new_tag),
                    contentDescription = "New Badge",
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
        }

        // The row's 16dp bottom padding plus this 8dp top padding leaves a 24dp gap between title
        // and description. Size and line height are given in dp and passed through toSp, as for
        // the title.
        Text(
            text = description,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
            color = colorResource(R.color.color_text_secondary),
            fontSize = 14.dp.toSp(),
            lineHeight = 20.dp.toSp(),
            style = tadaTextStyle.label3.regular,
        )
    }
}
