/*
 * Renders a news detail page as a scaffold with a top bar and a scrolling column of content
 * blocks. Pressing the top bar button calls onCloseButtonClicked. The column draws each entry of
 * uiState.contents in list order, picking a composable by the entry's subtype. Action-button taps
 * go straight to onCallToActionButtonClicked. NewsDetailTitle draws a title with a smaller gray
 * date label below it, and two previews show the screen with a short title and a long title.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import app.theme.gray600
import ui.inbox.list.NewsDetailContent
import theme.NavigationBarSpacer
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun NewsDetailScreen(
    uiState: UiState,
    onCloseButtonClicked: () -> Unit,
    onCallToActionButtonClicked: (String, String, String) -> Unit,
) {
    // Status-bar insets pad the whole Scaffold, so both the top bar and the content start below
    // the status bar.
    Scaffold(
        modifier =
            Modifier
                .windowInsetsPadding(WindowInsets.statusBars),
        containerColor = Color.White,
        topBar = {
            TopBar(
                modifier = Modifier,
                navIcon = NavIcon.SecondaryNavIcon(),
                onButtonClicked = { onCloseButtonClicked() },
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the top value of innerPadding is applied; space at the bottom comes from the
            // two spacers after the content, which sit inside the scrolling column.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A list entry whose subtype is not one of the five handled here matches else and
                // draws nothing. An empty list leaves only the bottom spacers.
                uiState.contents.forEach { content ->
                    when (content) {
                        is NewsDetailContent.TitleContent -> {
                            NewsDetailTitle(
                                title = content.title,
                                dateTime = content.dateTime,
                            )
                        }
                        is NewsDetailContent.CodeContent -> {
                            // CodeContent goes to the text item together with its language, so how
                            // the text is formatted is left to that item.
                            NewsDetailTextItem(
                                text = content.text,
                                language = content.language,
                            )
                        }
                        is NewsDetailContent.ImageContent -> {
                            NewsDetailImageItem(url = content.imageUrl)
                        }
                        is NewsDetailContent.VideoContent -> {
                            NewsDetailVideoItem(videoUrl = content.videoUrl)
                        }
                        is NewsDetailContent.NewsLinkContent -> {
                            // The screen's three-string callback is passed on unchanged, so
                            // NewsDetailActionButtonItem decides which of newsId, link and
                            // identifier fill the three arguments.
                            NewsDetailActionButtonItem(
                                newsId = content.newsId,
                                text = content.text,
                                link = content.link,
                                identifier = content.identifier,
                                onClick = onCallToActionButtonClicked,
                            )
                        }
                        else -> {}
                    }
                }
                // The 16 dp gap and the navigation-bar spacer come after the last entry, so they
                // scroll with the content instead of staying fixed.
                Spacer(modifier = Modifier.height(16.dp))
                NavigationBarSpacer()
            }
        }
    }
}

/**
 * Shows the screen with a single short title entry and an empty date.
 */
@Preview
@Composable
fun NewsDetailScreenPreview() {
    Surface {
        NewsDetailScreen(
            uiState = UiState(
                contents = listOf(NewsDetailContent.TitleContent(title = "SingleLine", dateTime = "")),
            ),
            onCloseButtonClicked = {},
            onCallToActionButtonClicked = { _, _, _ -> },
        )
    }
}

/**
 * The title is long enough to wrap, which shows how the bold title1 style breaks across lines.
 */
@Preview
@Composable
fun NewsDetailScreenLongTitlePreview() {
    Surface {
        NewsDetailScreen(
            uiState = UiState(
                contents = listOf(
                    NewsDetailContent.TitleContent(
                        title = "TwoLinesTwoLinesTwoLinesTwoLinesTwoLinesTwoLinesTwoLinesTwoLinesTwoLinesTwoLines",
                        dateTime = "",
                    )
                ),
            ),
            onCloseButtonClicked = {},
            onCallToActionButtonClicked = { _, _, _ -> },
        )
    }
}

@Composable
fun NewsDetailTitle(
    title: String,
    dateTime: String,
) {
    // The 24 dp horizontal padding applies to this title block only; each of the other content
    // items sets its own insets.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier,
            style = tadaTextStyle.title1.bold,
        )

        // The date sits at the end edge of the column. When dateTime is empty, as in both
        // previews, the 6 dp gap above it remains.
        Text(
            text = dateTime,
            modifier = Modifier
                .padding(top = 6.dp)
                .align(Alignment.End),
            color = gray600,
            style = tadaTextStyle.label4.regular,
        )
    }
}
