/*
 * Shows a white dialog that tells the user admin approval is needed, with a title, an optional
 * message and a single confirm button. The message depends on the state's reason type: a fixed
 * string resource for BankNotVerified, or the reason text carried by CashOutUnavailable. The
 * dialog ignores dismiss requests, so the confirm button is the only control, and hiding it
 * depends on the caller changing visible.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import app.balance2.NeedAdminApprovalDialogState
import app.compose.util.toSp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun NeedAdminApprovalDialog(
    visible: Boolean,
    state: NeedAdminApprovalDialogState,
    onConfirm: () -> Unit
) {
    if (!visible) return

    // Because this when is used as an expression, it must cover every reason type, so a new type
    // needs a branch here; a null reason becomes an empty string, which later hides the message
    // text.
    val msg = when (val reasonType = state.reasonType) {
        NeedAdminApprovalDialogState.ReasonType.BankNotVerified -> stringResource(R.string.msg_bank_not_verified)
        is NeedAdminApprovalDialogState.ReasonType.CashOutUnavailable -> reasonType.reason.orEmpty()
    }

    // The empty onDismissRequest means back presses and taps outside do nothing, so the dialog
    // stays until the caller passes visible as false.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // With the platform default width turned off, the surface fills the window width, and this
        // 16dp horizontal padding is what keeps it away from the screen edges.
        Surface(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center){
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.msg_need_admin_approval_title),
                        style = tadaTextStyle.title1.bold,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                    )

                    // Skipped when msg is empty, for example a CashOutUnavailable with a null
                    // reason, so the title is followed directly by the 32dp spacer.
                    if (msg.isNotEmpty())
                        Text(
                            text = msg,
                            style = tadaTextStyle.label1.regular.copy(
                                fontSize = 18.dp.toSp(),
                                fontWeight = FontWeight.W400,
                                lineHeight = 28.dp.toSp()
                            ),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                                bottom = 0.dp
                            )
                        )

                    Spacer(modifier = Modifier.height(32.dp))

                    // The button spans the column width and only calls onConfirm; the dialog does
                    // not hide itself.
                    MvlButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.confirm),
                        size = TextSize.Large,
                        variant = ButtonVariant.Primary,
                        onClick = onConfirm
                    )

                }
            }
        }
    }
}
