/*
 * Renders the withdrawal block: a row with the available amount beside a cash-out button, and a
 * tooltip popup by the button when the state's tooltip is visible. Beneath the row, a red alert
 * appears when the button type has disabled text that is not blank. WithdrawalNowContent reads
 * everything from WithdrawalNowState and passes it to private composables. Taps leave only through
 * the two callbacks, so the caller decides what a cash out or a tooltip tap does. The button's
 * enablement, padding and label all come from the ButtonType inside CashOutState.
 */
package balance.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.balance.BalanceElementDivider
import app.balance.FareText
import app.balance.HtmlText
import app.balance2.BalanceInformationState.WithdrawalNowState
import app.balance2.BalanceInformationState.WithdrawalNowState.CashOutState
import app.balance2.BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType
import app.compose.util.toSp
import app.models.Currency
import app.theme.ColorPalette
import androidx.appcompat.content.res.AppCompatResources
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Holds no state of its own, so every visible change comes from a new withdrawalNowState. The
 * amount and its currency switch to solid red whenever isAmountPositive is false.
 */
@Composable
internal fun WithdrawalNowContent(
    withdrawalNowState: WithdrawalNowState,
    onCashOutClick: () -> Unit,
    onToolTipClick: () -> Unit,
) {
    val cashOutState = withdrawalNowState.cashOutState
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            availableForNowInfo(
                // Label takes all the available (not used by the cash out button) horizontal space
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.available_for_now_label),
                amount = withdrawalNowState.amount,
                currency = withdrawalNowState.localCurrency,
                color = if (withdrawalNowState.isAmountPositive) ColorPalette.black else ColorPalette.solidRed,
                globalAmount = withdrawalNowState.globalAmountString,
            )
            // The Popup created inside cashOutTooltip is positioned against this Box, the layout
            // it is declared in, so the tooltip follows the button wherever the weighted label
            // pushes it.
            Box(
                modifier = Modifier.clipToBounds(),
                contentAlignment = Alignment.TopStart,
            ) {
                cashOutButton(
                    buttonState = cashOutState,
                    onClick = { onCashOutClick() },
                )
                // The safe call combined with the == true check treats a null tooltip state the
                // same as a hidden one, so no popup is composed in either case.
                if (withdrawalNowState.cashOutTooltipState?.isVisible == true) {
                    cashOutTooltip(
                        dailyLimitCount = withdrawalNowState.cashOutTooltipState.dailyLimitCount,
                        onAction = { onToolTipClick() },
                    )
                }
            }
        }

        // Show disabled alert
        cashOutState.buttonType.cashOutDisabledText?.takeIf { it.isNotBlank() }?.let { alertText ->
            Spacer(modifier = Modifier.height(18.dp))
            // Reached only when the disabled text is non-null and not blank. A value of "  " is
            // dropped by takeIf, so neither the 18dp spacer nor the alert is added.
            alertDisabledCashOut(text = alertText)
        }
    }
}

/**
 * Full-width alert on a rounded, error-tinted background, with an icon followed by the text.
 * HtmlText is used so the text may carry markup.
 */
@Composable
private fun alertDisabledCashOut(
    text: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                shape = RoundedCornerShape(6.dp),
                color = colorResource(R.color.alert_error_bg),
            ).padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_alert),
            contentDescription = "cashout alert icon",
            modifier = Modifier.wrapContentSize(),
        )
        Spacer(Modifier.width(5.dp))
        // The copied style sets size, weight and line height explicitly, with the dp values
        // converted through toSp.
        HtmlText(
            htmlText = text,
            color = ColorPalette.solidRed,
            style = tadaTextStyle.label3.bold.copy(
                color = ColorPalette.solidRed,
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.W700,
                lineHeight = 16.dp.toSp(),
            ),
        )
    }
}

/**
 * The caller passes in the weight(1f) modifier, so this block takes whatever width the cash-out
 * button leaves in the row.
 */
@Composable
private fun availableForNowInfo(
    modifier: Modifier,
    label: String,
    amount: String,
    currency: Currency,
    color: Color,
    globalAmount: String?,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child. The divider's fillMaxHeight
    // then stretches to the height of the label and amount column; without it, the divider would
    // have no bounded height to fill.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BalanceElementDivider(
            modifier = Modifier.fillMaxHeight(),
            color = Color(0xFFFFB001),
            cornerRadius = 2.dp,
            width = 4.dp,
        )
        Spacer(Modifier.width(13.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            HtmlText(
                modifier = Modifier.fillMaxWidth(),
                htmlText = label,
                color = ColorPalette.gray600,
                style = tadaTextStyle.paragraph3.regular,
            )
            // The amount and the currency get the same colour, so the red applies to both.
            // globalAmount is passed through as the note and may be null.
            FareText(
                amount = amount,
                currency = currency,
                amountColor = color,
                amountTextStyle = tadaTextStyle.label1.bold,
                currencyColor = color,
                currencyTextStyle = tadaTextStyle.paragraph4.regular,
                note = globalAmount,
            )
        }
    }
}

/**
 * Every visual of the button comes from buttonType.isEnabled and the ButtonType subtype. The
 * background is a platform drawable rather than a Compose shape, so it is painted by hand in
 * drawBehind.
 */
@Composable
private fun cashOutButton(
    buttonState: CashOutState,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val buttonType = buttonState.buttonType

    val isEnabledState = buttonType.isEnabled

    val backgroundDrawable =
        AppCompatResources.getDrawable(
            context,
            if (isEnabledState) {
                R.drawable.cashout_button_bg
            } else {
                R.drawable.cashout_button_bg_disabled
            },
        )
    val buttonTextColor = if (isEnabledState) ColorPalette.black else ColorPalette.blackOpacity50
    // This when is used as an expression, so it must cover every ButtonType. Types that show a
    // count get narrower padding (17/16) to make room for the appended count; the others get
    // 31/30.
    val (paddingStart, paddingEnd) =
        when (buttonType) {
            // If button state has a limit count is better to reduce the horizontal padding
            is ButtonType.DefaultWithCount,
            is ButtonType.DisabledWithCount,
            -> Pair(17, 16)

            ButtonType.Default,
            is ButtonType.Disabled,
            -> Pair(31, 30)
        }

    // A null limitCountText adds no suffix. A value such as "(2)" makes the label the cash-out
    // string followed by " (2)".
    val limitCountAppend = buttonState.buttonType.limitCountText?.let { " $it" }
    val buttonText = "${stringResource(R.string.cash_out_label)}${limitCountAppend.orEmpty()}"

    // Remembered so the same interaction source survives recompositions and ripple state is not
    // lost mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    // The clip comes first, so both the drawn background and the ripple stay inside the 6dp
    // rounded shape. When the button is disabled, the clickable is turned off and shows no ripple.
    Row(
        modifier =
        Modifier
            .clip(shape = RoundedCornerShape(6.dp))
            .drawBehind {
                // If the drawable fails to load, the button is drawn with no background. Bounds
                // are reset on every draw so the drawable always matches the row's current size.
                if (backgroundDrawable != null) {
                    backgroundDrawable.setBounds(
                        0,
                        0,
                        size.width.toInt(),
                        size.height.toInt(),
                    )
                    backgroundDrawable.draw(drawContext.canvas.nativeCanvas)
                }
            }
            .clickable(
                onClick = onClick,
                interactionSource = interactionSource,
                indication = if (isEnabledState) ripple() else null,
                enabled = isEnabledState,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.padding(
                start = paddingStart.dp,
                top = 12.dp,
                end = paddingEnd.dp,
                bottom = 12.dp,
            ),
            text = buttonText,
            color = buttonTextColor,
            style = tadaTextStyle.label3.regular.copy(
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.W400,
                lineHeight = 16.dp.toSp(),
            ),
        )
    }
}

/**
 * The popup ignores both the back press and outside taps. It goes away only when
 * WithdrawalNowContent stops composing it, that is, when the tooltip state is null or not visible.
 * The cross icon merely reports onToolTipClick.
 */
@Composable
private fun cashOutTooltip(
    modifier: Modifier = Modifier,
    dailyLimitCount: Int,
    onAction: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // remember has no key, so the provider is created once with the density at that moment and is
    // reused if the density changes later.
    val popupPositionProvider =
        remember {
            AnchoredPopupPositionProvider(density = density)
        }
    Popup(
        popupPositionProvider = popupPositionProvider,
        properties =
        PopupProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        // The column is 219dp wide and aligned to the end, so the arrow sits 12dp from the right
        // edge, under the button.
        Column(
            modifier = modifier.width(219.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Canvas(
                modifier =
                Modifier
                    .padding(end = 12.dp)
                    .width(12.dp)
                    .height(6.dp),
            ) {
                // The path runs from bottom-left up to top-centre and down to bottom-right, giving
                // an upward-pointing arrow. drawPath fills it and closes the open side.
                val trianglePath =
                    Path().apply {
                        moveTo(0f, size.height)
                        lineTo(size.width / 2, 0f)
                        lineTo(size.width, size.height)
                    }

                // Draw the triangle with the tooltip's fill color
                drawPath(
                    path = trianglePath,
                    color = ColorPalette.solidBlue,
                )
            }
            // The count picks the string. Values above 1, for example 3, use the regular limit
            // text; 1, 0 or any negative value use the "last" text. The count is passed as the
            // format argument in both cases.
            val tooltipText =
                if (dailyLimitCount > 1) {
                    context.getString(R.string.cash_out_today_limit_tooltip, dailyLimitCount)
                } else {
                    context.getString(R.string.cash_out_today_limit_last_tooltip, dailyLimitCount)
                }
            // The chosen sentence is inserted into the common_bolded_text_tag format before being
            // shown.
            val tooltipTextWithTag = context.getString(R.string.common_bolded_text_tag, tooltipText)
            Row(
                modifier =
                Modifier
                    .background(
                        shape = RoundedCornerShape(2.dp),
                        color = ColorPalette.solidBlue,
                    )
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = tooltipTextWithTag,
                    color = Color.White,
                    style = tadaTextStyle.label4.bold,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The tap calls onAction only; the popup stays until the caller changes the
                // tooltip state. The icon is drawn at half opacity.
                Image(
                    modifier =
                    Modifier
                        .clickable {
                            onAction()
                        }
                        .alpha(0.5F),
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = "close button",
                )
            }
        }
    }
}
