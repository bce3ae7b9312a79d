/*
 * Shows a modal confirmation for a cash-out: a title carrying the amount, a description,
 * label/value rows for the bank account, optional bulleted guide notes, and Back and Confirm
 * buttons. CashOutConfirmDialog turns each account entry in the state into a pair of display
 * strings through WalletAttribute. It passes those pairs to BankAccountInfoItems, whose LazyColumn
 * is filled by the addBankAccountItems extension. The dialog keeps no state of its own: the caller
 * owns visibility and both button actions, and must set isVisible to false to remove the window.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.balance2.CashOutConfirmDialogState
import app.compose.util.toSp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.WalletAttribute
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Renders the whole dialog from the given state, and reads nothing else except the current
 * Context. The buttons only call onDismiss or onConfirm and do not change visibility themselves.
 */
@Composable
fun CashOutConfirmDialog(
    isVisible: Boolean,
    state: CashOutConfirmDialogState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // When hidden, nothing is composed, so the Dialog window leaves composition on the next
    // recomposition after the caller sets isVisible to false.
    if (!isVisible) return

    // The account entries are converted into display pairs on every recomposition, using the
    // current Context and the state's region. map is inline, so reading LocalContext.current
    // inside the lambda stays within the composable scope.
    val accountInfoList = state.accountInfoList
    val accountInfoItems =
        accountInfoList.map { info ->
            WalletAttribute.mappingBankAttributeToViewText(
                LocalContext.current,
                state.region,
                info,
            )
        }
    // Back press and outside taps do not close the dialog; only the buttons do.
    Dialog(
        onDismissRequest = ::noOp,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // With usePlatformDefaultWidth disabled, the platform no longer caps the dialog's width.
        // The 16dp horizontal padding is what keeps the white card away from the screen edges.
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White,
        ) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The amount string is substituted into the title resource, and the W800
                    // weight replaces the weight from the bold base style.
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        text = stringResource(R.string.cash_out_confirm_title, state.amountString),
                        style = tadaTextStyle.title1.bold.copy(fontWeight = FontWeight.W800),
                        color = ColorPalette.black,
                    )

                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        text = stringResource(R.string.cash_out_confirm_description),
                        style = tadaTextStyle.label1.bold,
                        color = ColorPalette.black,
                    )

                    // The first string of each pair is shown as the label and the second as the
                    // value.
                    BankAccountInfoItems(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        infoItems = accountInfoItems,
                    )

                    // takeIf yields null for an empty list, so the divider and the whole guide
                    // block are left out together rather than leaving a lone divider.
                    state.guideTextList
                        .takeIf { it.isNotEmpty() }
                        ?.let { guideTextList ->
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                                thickness = 1.dp,
                                color = ColorPalette.gray300,
                            )

                            Column(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                guideTextList.forEach { guideText ->
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        // The bullet is its own Text so that, when a note wraps,
                                        // the continuation lines start under the note text rather
                                        // than under the bullet.
                                        Text(
                                            text = "\u2022 ",
                                            style =
                                                tadaTextStyle.label3.regular.copy(
                                                    fontSize = 14.dp.toSp(),
                                                    fontWeight = FontWeight.W700,
                                                    lineHeight = 16.dp.toSp(),
                                                ),
                                            color = ColorPalette.gray600,
                                        )
                                        // weight(1f) gives the note all of the row width left
                                        // after the bullet. FirstLineTop trimming drops the extra
                                        // space above the first line of the 20sp line height, so
                                        // that line's top lines up with the bullet's 16sp line.
                                        Text(
                                            modifier = Modifier.weight(1f),
                                            text = guideText,
                                            style =
                                                tadaTextStyle.label3.regular.copy(
                                                    fontSize = 14.dp.toSp(),
                                                    fontWeight = FontWeight.W700,
                                                    lineHeight = 20.dp.toSp(),
                                                    lineHeightStyle =
                                                        LineHeightStyle(
                                                            alignment = LineHeightStyle.Alignment.Proportional,
                                                            trim = LineHeightStyle.Trim.FirstLineTop,
                                                        ),
                                                ),
                                            color = ColorPalette.gray600,
                                        )
                                    }
                                }
                            }
                        }

                    // This fixed 32dp gap separates the content, or the guide notes when present,
                    // from the button row.
                    Spacer(modifier = Modifier.height(32.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both buttons take weight(1f), so they split the row width left after the
                        // 12dp spacer equally. For example, a 300dp row leaves 288dp, giving each
                        // button 144dp. Back is styled as secondary and Confirm as primary.
                        MvlButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.common_text_back),
                            size = TextSize.Large,
                            variant = ButtonVariant.Secondary,
                            onClick = onDismiss,
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        MvlButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.common_text_confirm),
                            size = TextSize.Large,
                            variant = ButtonVariant.Primary,
                            onClick = onConfirm,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the given label/value pairs as a vertical lazy list with 8dp padding at the top and
 * bottom and 16dp between rows. The modifier is required, and the caller uses it to set the width
 * and the side padding.
 */
@Composable
fun BankAccountInfoItems(
    modifier: Modifier,
    infoItems: List<Pair<String, String>>,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The items are added through the LazyListScope extension below, so the row layout is
        // defined in one place.
        addBankAccountItems(infoItems)
    }
}

/**
 * Adds one row per pair, in list order. No key is supplied, so each row is identified by its
 * position. Duplicate pairs are simply shown twice.
 */
private fun LazyListScope.addBankAccountItems(infoItems: List<Pair<String, String>>) {
    items(infoItems) { info ->
        val key = info.first
        val value = info.second
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Label and value each take weight(1f), so each gets half of the row width after the
            // 16dp spacing. For example, a 300dp row gives each column 142dp, and long text wraps
            // within its half.
            Text(
                modifier = Modifier.weight(1f),
                text = key,
                style =
                    tadaTextStyle.label3.regular.copy(
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.W400,
                        lineHeight = 16.dp.toSp(),
                    ),
                color = ColorPalette.gray600,
            )

            // The value is drawn in black and right-aligned, so values line up against the right
            // edge while the gray labels stay on the left.
            Text(
                modifier = Modifier.weight(1f),
                text = value,
                style =
                    tadaTextStyle.label3.regular.copy(
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.W400,
                        lineHeight = 16.dp.toSp(),
                    ),
                color = ColorPalette.black,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * This is passed by reference as the dialog's dismiss-request handler; it accepts the request and
 * does nothing.
 */
private fun noOp() = Unit
