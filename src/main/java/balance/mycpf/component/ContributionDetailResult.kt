/*
 * Draws a bordered card that breaks down CPF contributions for the user's current net-earning
 * tier. A thin bar across the top marks the current tier, sized from the screen width. A heading
 * then states that tier's net-earning range. Three expandable sections follow, for the total,
 * driver and TADA contributions, each pairing a formula with its calculation. The opt-in status is
 * read once and changes the driver footnote and the TADA section's text and highlighting.
 */
package balance.mycpf.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.cpf.netearning.CpfAmountDetailState
import app.cpf.netearning.CpfTierInfoState
import app.cpf.netearning.OptInStatus
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.bold
import theme.tadaTextStyle

/**
 * A null optInStatus is not equal to NotOptedIn, so it renders the same as an opted-in user. The
 * three amount states each supply the amount, currency, formula and calculation for one section.
 */
@Composable
fun ContributionDetailResult(
    modifier: Modifier,
    tierInfo: CpfTierInfoState,
    totalCpfContribution: CpfAmountDetailState,
    driverTotalCpfContribution: CpfAmountDetailState,
    tadaTotalCpfContribution: CpfAmountDetailState,
    optInStatus: OptInStatus?
) {
    val notOptedIn = optInStatus == OptInStatus.NotOptedIn

    Column(
        modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFF136148), RoundedCornerShape(12.dp))
            .background(ColorPalette.white, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Available width is the screen width minus two 20dp margins. For example, a 400dp-wide
        // screen gives 360dp.
        val docWidth = LocalConfiguration.current.screenWidthDp.dp - 20.dp - 20.dp
        // Each tier gets an equal share of the width. The empty check avoids dividing by zero. For
        // example, 360dp across 4 tiers gives 90dp per tier.
        val tierWidth = if (tierInfo.tiers.isEmpty()) 0.dp else docWidth / tierInfo.tiers.size
        val currentTierNumber = tierInfo.currentTier
        // Bar marking the current tier, offset by the width of the tiers before it
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // currentTier is a zero-based index. With 90dp tiers and currentTier 2, the spacer is
            // 180dp wide, so the 4dp bar covers the third slot.
            Spacer(Modifier.width(tierWidth * currentTierNumber))
            Row(
                Modifier
                    .width(tierWidth)
                    .height(4.dp)
                    .background(
                        Color(0xFF0B7C58),
                        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 4.dp, bottomStart = 4.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) { }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The tier text fills the cpf_net_earning placeholder. When there are no tiers, the
            // when yields null and the placeholder gets an empty string.
            Text(
                text = stringResource(
                    id = R.string.cpf_net_earning,
                    when {
                        tierInfo.tiers.isEmpty() -> null
                        // Tier 0 is tested before lastTier. With a single tier, both tests would
                        // match, but the first one wins and uses toDisplayString of tiers[0].
                        currentTierNumber == 0 -> tierInfo.tiers[currentTierNumber].toDisplayString()
                        // The last tier uses tiers.last() rather than indexing by
                        // currentTierNumber.
                        currentTierNumber == tierInfo.lastTier -> tierInfo.tiers.last().toDisplayString()
                        else -> "${tierInfo.tiers[currentTierNumber].lowerBoundNetEarning} < NE <= ${tierInfo.tiers[currentTierNumber].upperBoundNetEarning}"
                    } ?: ""
                ),
                style = tadaTextStyle.label3.bold.copy(
                    color = Color(0xFF136148),
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.dp.toSp()
                ),
            )
            // The total section always uses the net-earnings footnote, whatever the opt-in status.
            ExpandableContributionSection(
                title = stringResource(id = R.string.total_cpf_contribution),
                amount = totalCpfContribution.amount,
                color = ColorPalette.black,
                expandableContent = {
                    Column(Modifier.fillMaxWidth()) {
                        BalanceCalculationItem(
                            footnote = stringResource(id = R.string.net_earnings),
                            formula = totalCpfContribution.formula,
                            calculation = totalCpfContribution.calculation
                        )
                    }
                },
                currency = totalCpfContribution.currency
            )

            // This value becomes the driver section's footnote. Users who have not opted in see
            // the net-earnings text, and everyone else sees the all-to-SA text.
            val oaFormula = if (notOptedIn) stringResource(id = R.string.net_earnings) else stringResource(id = R.string.all_to_sa)

            ExpandableContributionSection(
                title = stringResource(id = R.string.driver_total_cpf_contribution),
                amount = driverTotalCpfContribution.amount,
                color = Color(0xFF136148),
                expandableContent = {
                    Column(Modifier.fillMaxWidth()) {
                        BalanceCalculationItem(
                            formula = driverTotalCpfContribution.formula,
                            footnote = oaFormula,
                            calculation = driverTotalCpfContribution.calculation
                        )
                    }
                },
                currency = driverTotalCpfContribution.currency
            )

            // Without opt-in the TADA breakdown shows a fixed text instead of the formula
            val tadaFormula = if (notOptedIn) stringResource(id = R.string.tada_contribution_not_opted_in) else tadaTotalCpfContribution.formula
            val tadaCalculation = if (notOptedIn) stringResource(id = R.string.tada_contribution_not_opted_in) else tadaTotalCpfContribution.calculation

            // The TADA amount and currency are shown unchanged even when the formula and
            // calculation are replaced. The section is highlighted only for users who have not
            // opted in, and it has no footnote.
            ExpandableContributionSection(
                title = stringResource(id = R.string.tada_total_cpf_contribution),
                amount = tadaTotalCpfContribution.amount,
                color = ColorPalette.primaryDarker,
                currency = tadaTotalCpfContribution.currency,
                highlighted = notOptedIn,
                false,
                expandableContent = {
                    Column(Modifier.fillMaxWidth()) {
                        BalanceCalculationItem(
                            formula = tadaFormula,
                            footnote = null,
                            calculation = tadaCalculation
                        )
                    }
                }
            )
            // Bottom padding closes the inner column and matches the 20dp horizontal inset.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
