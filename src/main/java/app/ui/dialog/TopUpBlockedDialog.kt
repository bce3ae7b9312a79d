/*
 * Shows a blocked top-up as a centered modal dialog. It picks a title, and for maintenance a
 * subtitle, from the state's block type. Any parts of the state message wrapped in single quotes
 * are shown bold without the quotes. Title, message, optional subtitle and a full-width confirm
 * button are stacked in a white rounded card. The dialog never hides itself; it stays on screen
 * until the caller passes visible as false.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import app.balance2.TopUpBlockedDialogState
import app.compose.util.toSp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import app.util2.isNotNullNorBlank
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

/**
 * Dialog-only popup for top-up blocked cases.
 * Renders a centered modal with a single confirm button.
 * Not a bottom sheet.
 */
@Composable
fun TopUpBlockedDialog(
    visible: Boolean,
    state: TopUpBlockedDialogState,
    onConfirm: () -> Unit,
) {
    // Returning before Dialog is composed removes the window entirely, so visibility is controlled
    // only by this flag.
    if (!visible) return

    // The when is exhaustive over the two block types, so adding a type means adding a branch here
    // and in the subtitle below.
    val title =
        when (state.blockType) {
            TopUpBlockedDialogState.BlockType.Maintenance -> stringResource(R.string.topup_title_maintenance)
            TopUpBlockedDialogState.BlockType.Unavailable -> stringResource(R.string.topup_title_unavailable)
        }

    // Only Maintenance has a subtitle; takeIf turns a blank resource string into null so no empty
    // Text with its 24dp top padding is laid out.
    val subtitle =
        when (state.blockType) {
            TopUpBlockedDialogState.BlockType.Maintenance -> stringResource(R.string.gangguan_pemeliharaan_sistem)
            TopUpBlockedDialogState.BlockType.Unavailable -> null
        }
            ?.takeIf { it.isNotNullNorBlank() }

    /**
     * Parse message for text inside single quotes;
     * the quoted parts are rendered bold without their quotes.
     */
    val annotatedMessage =
        run {
            val msg = state.message
            // Group 1 captures the characters between a pair of quotes and may be empty; a lone
            // quote with no partner never matches and stays in the text as typed.
            val regex = Regex("""'([^']*)'""")
            val builder = AnnotatedString.Builder()
            var lastEnd = 0
            // For "Pay 'Rp 10' now" the match spans 4..10, so "Pay " is appended plain, "Rp 10"
            // bold, lastEnd becomes 11, and " now" is added after the loop.
            regex.findAll(msg).forEach { match ->
                // Text before quote
                builder.append(msg.substring(lastEnd, match.range.first))
                // Quoted content bold
                builder.pushStyle(
                    SpanStyle(
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                builder.append(match.groupValues[1])
                // Each pushStyle needs this pop, or the bold span would run on over all text
                // appended after it.
                builder.pop()
                // range.last is inclusive, so adding 1 skips past the closing quote.
                lastEnd = match.range.last + 1
            }
            // Remaining text after last quote
            if (lastEnd < msg.length) {
                builder.append(msg.substring(lastEnd))
            }
            builder.toAnnotatedString()
        }

    // The empty dismiss handler ignores back presses and taps outside, leaving the confirm button
    // as the only action.
    Dialog(
        onDismissRequest = { /* Dialog-only popup, no implicit dismiss */ },
        properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
            ),
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White,
        ) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier =
                        Modifier
                            .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title
                    Text(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
                        text = title,
                        style = tadaTextStyle.title1.getBold(),
                    )

                    // Message
                    Text(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
                        text = annotatedMessage,
                        style =
                            tadaTextStyle.label1.getRegular()
                                .copy(
                                    fontSize = 18.dp.toSp(),
                                    lineHeight = 28.dp.toSp(),
                                    fontWeight = FontWeight.W400,
                                ),
                    )

                    // Subtitle
                    subtitle?.let {
                        Text(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
                            text = it,
                            style = tadaTextStyle.paragraph3.getRegular(),
                            color = ColorPalette.gray600,
                        )
                    }

                    // Confirm button

                    Spacer(Modifier.height(32.dp))

                    // onConfirm is handed straight to the button; the dialog stays shown until the
                    // caller recomposes with visible false.
                    MvlButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.yes),
                        size = TextSize.Large,
                        variant = ButtonVariant.Primary,
                        onClick = onConfirm,
                    )
                }
            }
        }
    }
}
