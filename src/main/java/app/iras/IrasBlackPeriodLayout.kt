/*
 * Renders the white card shown for the IRAS blackout period: a bold title above a gray rounded box
 * holding a description. getTitleText and getDescText resolve both strings from
 * irasState.irasOptInState alone; isBlackOutPeriod and region are not read here. The two previews
 * pass a Singapore state in blackout, one with OptIn and one with a selected year.
 */
package app.iras

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun IrasBlackPeriodLayout(irasState: IrasState) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = getTitleText(irasState),
            color = ColorPalette.black,
            style = tadaTextStyle.label2.bold,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // background comes before padding in the modifier chain, so the gray rounded fill also
        // covers the 14dp and 7dp inner padding around the text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.gray100, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 14.dp, vertical = 7.dp),
        ) {
            Text(
                text = getDescText(irasState),
                color = ColorPalette.black,
                style = tadaTextStyle.paragraph3.regular,
            )
        }

        // The 44dp spacer adds extra white space under the box, on top of the Column's 20dp bottom
        // padding.
        Spacer(modifier = Modifier.height(44.dp))
    }
}

@Preview
@Composable
fun IrasBlackPeriodWithOptInStatePreview() {
    // With OptIn there is no year, so the title falls back to iras_022_title and the description
    // uses the after-opt-in text.
    IrasBlackPeriodLayout(
        IrasState(
            isBlackOutPeriod = true,
            irasOptInState = IrasOptInState.OptIn,
            region = RegionConfiguration.SINGAPORE,
        )
    )
}

@Preview
@Composable
fun IrasBlackPeriodWithOptOutStatePreview() {
    // "2024" parses to 2024, so this preview shows the year-specific title together with the
    // before-opt-in description.
    IrasBlackPeriodLayout(
        IrasState(
            isBlackOutPeriod = true,
            irasOptInState = IrasOptInState.YearSelected("2024"),
            region = RegionConfiguration.SINGAPORE,
        )
    )
}

@Composable
private fun getDescText(irasState: IrasState): String {
    val irasOptInState = irasState.irasOptInState

    return when (irasOptInState) {
        // Idle and YearSelected share one description. None yields an empty string, so the gray
        // box is still drawn with no text. The when has no else branch, so a new IrasOptInState
        // case must be handled here.
        IrasOptInState.Idle, is IrasOptInState.YearSelected -> {
            stringResource(R.string.iras_before_201_desc)
        }
        IrasOptInState.OptIn -> stringResource(R.string.iras_after_201_desc)
        IrasOptInState.None -> ""
    }
}

// Uses the year-specific title when a selected year parses as a number
@Composable
private fun getTitleText(irasState: IrasState): String {
    val irasOptInState = irasState.irasOptInState
    // as? gives null for Idle, OptIn and None, so only YearSelected can supply a year.
    val yearSelected = (irasOptInState as? IrasOptInState.YearSelected)?.year
    // For example, "2024" becomes 2024, while "FY24" gives null and falls through to the generic
    // title.
    val year = yearSelected?.toIntOrNull()

    val title = when {
        year != null -> {
            // The parsed year is passed as an Int format argument, not as the original text.
            stringResource(R.string.iras_off_title, year)
        }
        else -> {
            stringResource(R.string.iras_022_title)
        }
    }

    return title
}
