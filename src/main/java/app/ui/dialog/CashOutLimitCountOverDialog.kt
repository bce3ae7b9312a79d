/*
 * Shows a modal notice that a cash-out count limit has been exceeded, with a title, a description
 * that includes the state's limit count, and one confirm button. The caller controls visibility
 * through show. Back presses and outside taps do nothing, so the caller must set show to false
 * from onConfirm to close it.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import app.balance2.CashOutLimitCountOverDialogState
import app.compose.util.toSp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun CashOutLimitCountOverDialog(
    show: Boolean,
    state: CashOutLimitCountOverDialogState,
    onConfirm: () -> Unit,
) {
    // Returning before Dialog means no window enters composition, so switching show to false
    // removes the dialog.
    if (show.not()) return
    // The empty onDismissRequest ignores back and outside-tap dismissals. usePlatformDefaultWidth
    // = false lets the surface span the screen width minus its 16dp side padding, instead of
    // taking the platform's default dialog width.
    Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White,
        ) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(16.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.cash_out_limit_count_over_dialog_title),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        style = tadaTextStyle.title1.bold,
                    )
                    // state.limitCount fills the format argument of the description string, so a
                    // limit count of 3 appears wherever the string places its argument.
                    Text(
                        text = stringResource(
                            R.string.cash_out_limit_count_over_dialog_description,
                            state.limitCount,
                        ),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        style = tadaTextStyle.label1.regular.copy(lineHeight = 28.dp.toSp()),
                    )
                    // The fixed 32dp gap separates the text block from the full-width button below
                    // it.
                    Spacer(modifier = Modifier.height(32.dp))
                    // onConfirm is passed through unchanged, so the button does nothing to hide
                    // the dialog itself.
                    MvlButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.confirm),
                        size = TextSize.Large,
                        variant = ButtonVariant.Primary,
                        onClick = onConfirm,
                    )
                }
            }
        }
    }
}
