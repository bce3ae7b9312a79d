/*
 * Renders a two-column summary card from an OptInStatusItemState. The left column shows the opt-in
 * status and the right column shows the age group, with a vertical divider between them and a
 * full-width horizontal divider below. OptInStatusContent is the only public function, and it
 * hands each state field to a private item composable. optInStatusItem turns the nullable status
 * into localized text through getStatusText. Both items share one layout: a round icon, a 10dp
 * gap, then a grey title above a bold black value.
 */
package balance.mycpf.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.cpf.netearning.OptInStatus
import app.cpf.netearning.OptInStatusItemState
import app.theme.ColorPalette
import theme.getBold
import theme.getMedium
import theme.tadaTextStyle

@Composable
fun OptInStatusContent(itemState: OptInStatusItemState) {
    // Sizing the Column to its maximum intrinsic height gives the Row a finite height equal to its
    // tallest child, so the VerticalDivider's fillMaxHeight spans the two text blocks instead of
    // depending on the parent's constraints.
    Column(
        modifier = Modifier.height(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both items carry weight(1f), so they split evenly whatever width is left after the
            // divider and the Row's 20dp padding on each side.
            optInStatusItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                optInStatus = itemState.optInStatus
            )
            // The horizontal padding of 22dp on each side plus the 1dp line makes the divider take
            // 45dp of the Row's width.
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 22.dp),
                thickness = 1.dp,
                color = ColorPalette.gray300
            )
            ageGroupItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                ageGroup = itemState.ageGroup
            )
        }
        // Drawn outside the padded Row, so it spans the card's full width under both columns.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ColorPalette.gray300
        )
    }
}

@Composable
private fun ageGroupItem(modifier: Modifier = Modifier, ageGroup: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier order matters here: the background is painted over the full 30dp box before
        // padding, and the drawable is then laid out in the remaining 10dp square (30 - 2 × 10).
        // An 18dp radius is larger than half of 30dp, so the background renders as a circle.
        Image(
            painter = painterResource(id = R.drawable.ic_age_group),
            contentDescription = "age group image",
            modifier = Modifier
                .size(30.dp)
                .background(
                    color = ColorPalette.primary,
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(10.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.my_cpf_age_group_title),
                color = ColorPalette.gray600,
                style = getMedium(tadaTextStyle.label3).copy(
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.dp.toSp()
                )
            )
            // The age group string is shown exactly as passed, with no formatting. Its 24dp line
            // height differs from the 16dp used for the opt-in value, so the two columns can
            // differ in height.
            Text(
                text = ageGroup,
                color = ColorPalette.black,
                style = getBold(tadaTextStyle.label3).copy(
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.dp.toSp()
                )
            )
        }
    }
}

@Composable
private fun optInStatusItem(modifier: Modifier = Modifier, optInStatus: OptInStatus?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Same icon layout as ageGroupItem, with a different drawable and description.
        Image(
            painter = painterResource(id = R.drawable.ic_congrats),
            contentDescription = "opt-in status image",
            modifier = Modifier
                .size(30.dp)
                .background(
                    color = ColorPalette.primary,
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(10.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.my_cpf_opt_in_status_title),
                color = ColorPalette.gray600,
                style = getMedium(tadaTextStyle.label3).copy(
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 20.dp.toSp()
                )
            )
            // A null status gives an empty string, so the title still renders and the value line
            // shows no text.
            Text(
                text = optInStatus?.getStatusText() ?: "",
                color = ColorPalette.black,
                style = getBold(tadaTextStyle.label3).copy(
                    fontSize = 14.dp.toSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.dp.toSp()
                )
            )
        }
    }
}

@Composable
private fun OptInStatus.getStatusText(): String {
    return when (this) {
        OptInStatus.Mandatory -> stringResource(id = R.string.my_cpf_mandatory)
        OptInStatus.NotOptedIn -> stringResource(id = R.string.my_cpf_not_opt_in)
        OptInStatus.OptedIn -> stringResource(id = R.string.my_cpf_opted_in)
    }
}
