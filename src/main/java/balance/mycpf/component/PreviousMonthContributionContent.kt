/*
 * Renders a CPF earnings card that shows the month's total contribution, a refund-of-reserves
 * amount with a claim button, and an expandable breakdown of formulas and calculations.
 * PreviousMonthContributionContent reads every amount, currency and formula from the passed
 * CpfContributionState and hands each tap to a caller lambda. A local expanded flag drives both
 * the arrow rotation and the visibility of the breakdown. SideButton is the bordered action button
 * used in both amount rows; it greys out and stops responding when disabled.
 */
package balance.mycpf.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.TooltipButton
import app.compose.util.LocalizedStringFormatter
import app.cpf.netearning.CpfContributionState
import app.extension.getAppLocale
import app.theme.ColorPalette
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * isEnabled selects between the "still claimable" wording and the "already refunded" wording, and
 * it gates the claim button. The formatter turns searchDate into the month labels.
 */
@Composable
fun PreviousMonthContributionContent(
    isEnabled: Boolean,
    cpfContributionState: CpfContributionState,
    onReservesFaqClick: () -> Unit,
    onMonthlyEarningClick: () -> Unit,
    onRefundedClick: () -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter
) {
    // The flag starts collapsed and changes only in the arrow's click handler. It is held with
    // remember, not rememberSaveable, so it returns to collapsed after a configuration change or
    // when the card leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    val locale = getAppLocale()
    // The arrow animates between 0 and 180 degrees over 300 ms. If it is tapped again
    // mid-animation, tween retargets from the current angle, for example from about 90 back toward
    // 0, so it does not jump.
    val rotationAngle by animateFloatAsState(
        label = "rotationAngle", targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(
            durationMillis = 300
        )
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.recent_cpf_earning),
            style = tadaTextStyle.label2.bold,
            color = ColorPalette.black,
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this item all the width left over after SideButton takes its
            // natural width. The "MMMM yyyy" pattern produces the full month name followed by a
            // four-digit year.
            AmountDetailItem(
                modifier = Modifier.weight(1f),
                dividerColor = Color(0xFF15936C),
                amountTitle = dateTimeLocalizeFormatter.getLocalizedString(cpfContributionState.searchDate, "MMMM yyyy"),
                amount = cpfContributionState.totalCpfContributionAmount,
                currency = cpfContributionState.currency,
            )

            // This button is passed isEnabled = true, so it stays clickable and black whatever the
            // card's isEnabled value is.
            SideButton(
                text = stringResource(R.string.monthly_earning_detail),
                isEnabled = true,
                onClick = onMonthlyEarningClick
            )
        }
        Spacer(Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the title and tooltip take the remaining width, which keeps the 24
            // dp arrow pinned to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.refund_of_reserves),
                    style = tadaTextStyle.label2.bold,
                    color = ColorPalette.black,
                )
                Spacer(Modifier.width(4.dp))

                TooltipButton(
                    onClick = onReservesFaqClick,
                    modifier = Modifier,
                    color = ColorPalette.gray400,
                )
            }

            // The content description switches with the state, so accessibility services hear
            // "Collapse" while the breakdown is open.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_16),
                contentDescription = if (isExpanded) "Collapse" else "Expand",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(rotationAngle)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(radius = 10.dp)) {
                        // Flipping the flag recomposes the card, which retargets rotationAngle and
                        // toggles the AnimatedVisibility block below. The ripple is limited to a
                        // 10 dp radius so it stays close to the small icon.
                        isExpanded = !isExpanded
                    },
                tint = ColorPalette.gray600
            )
        }

        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When isEnabled is true, the title and button read as a pending refund ("to be
            // refunded", "claim now"). When it is false, they read as already refunded, and the
            // button is greyed.
            AmountDetailItem(
                modifier = Modifier.weight(1f),
                dividerColor = ColorPalette.primary,
                amountTitle = if (isEnabled) stringResource(R.string.monthly_cpf_earning_to_be_refunded)
                else stringResource(R.string.refunded_amount),
                amount = cpfContributionState.refundOfReserves.amount,
                currency = cpfContributionState.refundOfReserves.currency,
            )

            // onRefundedClick can fire only while isEnabled is true, because SideButton turns off
            // its clickable when disabled.
            SideButton(
                text = if (isEnabled) stringResource(R.string.claim_now) else stringResource(R.string.claim_refunded),
                isEnabled = isEnabled,
                onClick = onRefundedClick
            )
        }

        // The breakdown is composed only while expanded and uses AnimatedVisibility's default
        // enter and exit transitions.
        AnimatedVisibility(isExpanded) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(16.dp))

                // This shows the formula and the worked calculation behind the refund amount shown
                // above.
                BalanceCalculationItem(
                    null,
                    formula = cpfContributionState.refundOfReserves.formula,
                    calculation = cpfContributionState.refundOfReserves.calculation,
                )

                Spacer(Modifier.height(20.dp))

                // Unlike the first row, this title uses the short "MMM yyyy" month form, inserted
                // as the format argument of the string resource.
                AmountDetailItem(
                    modifier = Modifier.fillMaxWidth(),
                    dividerColor = ColorPalette.primary,
                    amountTitle = stringResource(
                        R.string.reserves_try_reserved_cpf,
                        dateTimeLocalizeFormatter.getLocalizedString(cpfContributionState.searchDate, "MMM yyyy")
                    ),
                    amount = cpfContributionState.totalReserves.amount,
                    currency = cpfContributionState.totalReserves.currency
                )

                Spacer(Modifier.height(16.dp))

                // This shows the formula and calculation behind the total reserves amount.
                BalanceCalculationItem(
                    null,
                    formula = cpfContributionState.totalReserves.formula,
                    calculation = cpfContributionState.totalReserves.calculation
                )
            }
        }
    }
}

/**
 * isEnabled drives four things together: the border colour, the text colour, the ripple, and
 * whether the click is accepted. When it is false, a tap gives no ripple and does not call
 * onClick.
 */
@Composable
private fun SideButton(
    text: String,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters here. The border and clickable are applied before the padding, so the
    // border wraps the padded 36 dp box and the whole box responds to taps, not just the text.
    Row(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = if (isEnabled) ColorPalette.black else ColorPalette.gray400,
                shape = RoundedCornerShape(6.dp)
            )
            .height(36.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if(isEnabled) ripple() else null,
                onClick = onClick,
                enabled = isEnabled,
            )
            .padding(
                horizontal = 10.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text colour matches the border colour, so a disabled button reads as uniformly
        // greyed.
        Text(
            text = text,
            color = if (isEnabled) ColorPalette.black else ColorPalette.gray400,
            style = tadaTextStyle.paragraph3.regular,
        )
    }
}
