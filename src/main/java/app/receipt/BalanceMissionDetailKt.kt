/*
 * Renders the detail panel for a balance mission. A Column padded 24dp horizontally and 32dp
 * vertically stacks a bold heading from a fixed string resource, then the model's title, date and
 * description, all top-aligned and start-aligned. The heading and title are black and bold, while
 * the date and description share gray600 regular paragraph3 styling. There is 24dp of space after
 * the heading and 8dp between the other texts, and every text is shown exactly as
 * MissionDetailModel supplies it.
 */
package app.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle
import io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailState

@Composable
fun BalanceMissionDetail(model: BalanceDetailState.MissionDetailModel) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(2131886202),
            color = ColorPalette.black,
            style = tadaTextStyle.title2.getBold()
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = model.title,
            color = ColorPalette.black,
            style = tadaTextStyle.paragraph3.getBold()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = model.date,
            color = ColorPalette.gray600,
            style = tadaTextStyle.paragraph3.getRegular()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = model.description,
            color = ColorPalette.gray600,
            style = tadaTextStyle.paragraph3.getRegular()
        )
    }
}
