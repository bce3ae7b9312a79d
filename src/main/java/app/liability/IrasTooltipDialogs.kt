/*
 * Shows a bottom sheet with an optional close icon, a title from string resources, an HTML body in
 * a scrollable web view and one action button, plus a preview with sample values. The composable
 * keeps no state: nothing here changes isVisible, and taps reach the caller only through the two
 * callbacks, so the caller decides what each tap does.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.liability

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.HtmlWebViewMetadata
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlHtmlWebView
import app.designsystem.component.TadaBottomSheet
import app.designsystem.component.TextSize
import theme.bold
import theme.tadaTextStyle

/**
 * textHtml and language go only to the web view, buttonText only labels the button, and the title
 * is fixed by the string resource rather than passed in.
 */
@Composable
fun IrasTooltipDialog(
    isVisible: Boolean,
    showCloseButton: Boolean,
    textHtml: String,
    buttonText: String,
    language: String,
    onClick: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    // Everything below is the sheet's content; isVisible is passed through unchanged.
    TadaBottomSheet(
        isVisible = isVisible,
        sheetCornerRadius = 40.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the icon is hidden, the 40dp spacer in the else branch keeps the title clear of
            // the sheet's top edge.
            if (showCloseButton) {
                Image(
                    painter = painterResource(R.drawable.baseline_close_24),
                    contentDescription = "Close Button",
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 18.dp,
                            bottom = 18.dp,
                        ).clickable {
                            // This is the only place onCloseButtonClicked is called, so with
                            // showCloseButton false the button's onClick is the only callback the
                            // sheet can fire.
                            onCloseButtonClicked()
                        },
                )
            } else {
                Spacer(Modifier.height(40.dp))
            }
            Text(
                text = stringResource(R.string.title),
                style = tadaTextStyle.title1.bold,
                modifier = Modifier.padding(horizontal = 32.dp),
            )
            Spacer(Modifier.height(28.dp))
            // Scrollable HTML body takes the remaining height above the button
            Box(
                modifier =
                    Modifier
                        .verticalScroll(
                            rememberScrollState(),
                        )
                        .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The HTML string is passed as given, and language reaches the web view only
                // through HtmlWebViewMetadata.
                MvlHtmlWebView(
                    htmlString = textHtml,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    htmlWebViewMetadata =
                        HtmlWebViewMetadata(
                            language = language,
                        ),
                )
            }
            Spacer(Modifier.height(24.dp))
            // The 24dp spacer above gives the gap over the button, and its padding adds 16dp at
            // the sides and bottom; the lambda only forwards to onClick.
            MvlButton(
                text = buttonText,
                size = TextSize.Large,
                variant = ButtonVariant.Primary,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                onClick = {
                    onClick()
                },
            )
        }
    }
}

/**
 * Shows the sheet open with the close icon visible, inside a Surface, using sample text and no-op
 * callbacks.
 */
@Composable
fun IrasTooltipDialogPreview() {
    Surface {
        IrasTooltipDialog(
            isVisible = true,
            showCloseButton = true,
            textHtml = "<HTML here>",
            buttonText = "Got it!",
            language = "en",
            onClick = {},
            onCloseButtonClicked = {},
        )
    }
}
