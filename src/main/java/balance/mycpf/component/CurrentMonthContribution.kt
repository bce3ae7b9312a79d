/*
 * Renders a card section showing the current month's CPF reserves total, with a chevron that
 * expands a breakdown of how the total and the refund of reserves are calculated. All figures come
 * from the passed CpfContributionState: totalReserves feeds the headline amount and the first
 * calculation, and refundOfReserves feeds the second amount and its calculation. A single local
 * expanded flag drives both the chevron's rotation and the visibility of the breakdown, so the two
 * stay in step. The FAQ tap is not handled here and goes straight to the caller's callback.
 */
package balance.mycpf.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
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
import app.theme.ColorPalette
import theme.getBold
import theme.tadaTextStyle

/**
 * Stateless apart from the expand toggle; the caller supplies the data, the FAQ handler and a
 * formatter used to turn searchDate into a month label.
 */
@Composable
fun CurrentMonthContributionContent(
    cpfContributionState: CpfContributionState,
    onReservesFaqClick: () -> Unit,
    dateTimeLocalizeFormatter: LocalizedStringFormatter
){
    // Held with remember, so the section starts collapsed each time it enters composition and the
    // flag is not restored after activity recreation.
    var expanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees over 300 ms, so the down chevron turns to point up while
    // expanded and back when collapsed.
    val rotationAngle by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "rotationAngle"
    )
    // Remembered so the chevron's ripple keeps the same interaction state across recompositions
    // rather than getting a new source each frame.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The tooltip button sits 4 dp after the title and only forwards taps to
        // onReservesFaqClick.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(app.balance.R.string.s_balance_mycpf_cpf_grow_contribution_section_title),
                color = ColorPalette.black,
                style = tadaTextStyle.label2.getBold()
            )
            Spacer(Modifier.width(4.dp))
            TooltipButton(
                modifier = Modifier,
                color = ColorPalette.gray400,
                onClick = onReservesFaqClick
            )
        }

        Spacer(Modifier.height(16.dp))

        // SpaceBetween with Alignment.Bottom keeps the chevron at the end, level with the bottom
        // of the amount block.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ){
            // weight(1f) lets the amount take all width left over by the 24 dp chevron; the title
            // string gets searchDate formatted with the "MMM yyyy" pattern as its argument.
            AmountDetailItem(
                modifier = Modifier.weight(1f),
                dividerColor = ColorPalette.primary,
                amountTitle = stringResource(
                    app.balance.R.string.s_balance_mycpf_cpf_grow_monthly_contribution,
                    dateTimeLocalizeFormatter.getLocalizedString(
                        cpfContributionState.searchDate,
                        "MMM yyyy"
                    )
                ),
                amount = cpfContributionState.totalReserves.amount,
                currency = cpfContributionState.totalReserves.currency
            )

            // Expand arrow
            Icon(
                painter = painterResource(id = app.R.drawable.single_chevron_down_24),
                contentDescription = if (expanded) "Collapse" else "Expand",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(rotationAngle)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            radius = 10.dp
                        ),
                        onClick = { expanded = !expanded }
                    ),
                tint = ColorPalette.gray600,
            )
        }

        // The breakdown is composed only while expanded or while its enter or exit animation runs,
        // using AnimatedVisibility's default transitions.
        AnimatedVisibility(visible = expanded) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(20.dp))

                // Passing a null footnote leaves this first calculation without one; only the
                // refund calculation below gets a footnote.
                BalanceCalculationItem(
                    footnote = null,
                    formula = cpfContributionState.totalReserves.formula,
                    calculation = cpfContributionState.totalReserves.calculation
                )

                Spacer(Modifier.height(24.dp))

                // No weight here because this item sits in a Column rather than the Row above, so
                // it takes the default width.
                AmountDetailItem(
                    modifier = Modifier,
                    dividerColor = Color(0xFF15936C),
                    amountTitle = stringResource(
                        app.balance.R.string.s_balance_mycpf_cpf_grow_less_refund_reserves
                    ),
                    amount = cpfContributionState.refundOfReserves.amount,
                    currency = cpfContributionState.refundOfReserves.currency
                )

                Spacer(Modifier.height(20.dp))

                // The footnote comes from a string resource, while the formula and calculation
                // come from refundOfReserves in the same way the earlier item uses totalReserves.
                BalanceCalculationItem(
                    footnote = stringResource(
                        app.balance.R.string.S_affordability_budget_configuration_single_budget_editing_budget_row_radio_fix_allocation
                    ),
                    formula = cpfContributionState.refundOfReserves.formula,
                    calculation = cpfContributionState.refundOfReserves.calculation
                )
            }
        }
    }
}
