/*
 * Shows a modal maintenance dialog only while showDialog is true. It contains a title, the state's
 * error message with single-quoted fragments rendered bold, an optional gray note from resources
 * and a full-width confirm button. The styled message is built as an AnnotatedString on each
 * composition, before the Dialog is laid out. Because onDismissRequest does nothing, back presses
 * and outside taps leave the dialog open, so onConfirm is the caller's only signal to hide it.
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.balance2.CashOutMaintenanceDialogState
import app.compose.util.toSp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import app.util2.isNotNullNorBlank
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun CashOutMaintenanceDialog(
    showDialog: Boolean,
    state: CashOutMaintenanceDialogState,
    onConfirm: () -> Unit
) {
    // Returning early composes nothing, so the dialog only closes when the caller sets showDialog
    // to false.
    if (!showDialog) return

    val title = stringResource(R.string.maintenance_title)

    val errorMessage = state.errorMessage
    // Text wrapped in single quotes is shown bold, without the quotes
    val message = buildAnnotatedString {
        // lastIndex marks where the plain text not yet appended begins. Each match appends the gap
        // before it, then its inner text in bold.
        var lastIndex = 0
        // Quotes must come in pairs to match; a lone stray quote stays in the plain text
        // unchanged, and '' yields an empty bold span. Example: "Try 'later' now" matches range
        // 4..10, which appends "Try " and a bold "later", sets lastIndex to 11, and then the tail
        // " now" is appended.
        Regex("'([^']*)'").findAll(errorMessage).forEach { match ->
            val quoted = match.value.substring(1, match.value.lastIndex)
            append(errorMessage.substring(lastIndex, match.range.first))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(quoted)
            }
            lastIndex = match.range.last + 1
        }
        // Appends the text after the last match, or the whole message when nothing matched. It is
        // skipped when the message is empty or ends with a quoted pair.
        if (lastIndex < errorMessage.length) {
            append(errorMessage.substring(lastIndex))
        }
    }

    val note = stringResource(R.string.collect_cash_all_medan)

    // With usePlatformDefaultWidth false, the Surface's 16dp side padding sets its width instead
    // of the platform's default dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            shape = RoundedCornerShape(6.dp),
            color = Color.White,
            modifier = Modifier
                .padding(horizontal = 0.dp + 16.dp)
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(0.dp + 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = tadaTextStyle.title1.bold,
                        modifier = Modifier.padding(start = 0.dp + 16.dp, end = 0.dp + 16.dp, top = 0.dp + 24.dp)
                    )
                    Text(
                        text = message,
                        style = tadaTextStyle.label1.regular.copy(lineHeight = 28.dp.toSp()),
                        modifier = Modifier.padding(start = 0.dp + 16.dp, end = 0.dp + 16.dp, top = 0.dp + 24.dp)
                    )

                    // The note Text is omitted entirely when the resource string is blank.
                    note.takeIf { it.isNotNullNorBlank() }?.let {
                        Text(
                            text = it,
                            style = tadaTextStyle.paragraph3.regular,
                            color = ColorPalette.gray600,
                            modifier = Modifier.padding(start = 0.dp + 16.dp, end = 0.dp + 16.dp, top = 0.dp + 24.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(0.dp + 32.dp))

                    MvlButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.dialog_confirm_view_detail_button),
                        size = TextSize.Large,
                        variant = ButtonVariant.Primary,
                        onClick = onConfirm
                    )
                }
            }
        }
    }
}
