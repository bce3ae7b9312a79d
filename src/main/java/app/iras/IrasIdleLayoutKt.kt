/*
 * Renders a white card with a title, a tooltip button beside it, an instruction paragraph and,
 * only when the given IrasState allows it, a bordered button to start prefilling. Both click
 * callbacks come from the caller and are passed straight through, so the layout holds no state of
 * its own. The private extension decides whether the button is shown, and the private
 * StartPrefillingButton composable draws it. The preview builds a state that meets that condition,
 * so the button appears in it.
 */
package app.iras

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.balance.TooltipButton
import app.theme.ColorPalette
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import theme.bold
import theme.regular
import theme.tadaTextStyle
import androidx.compose.foundation.border

/**
 * Stateless: what is shown depends only on irasState, and clicks are reported only through the two
 * lambdas.
 */
@Composable
internal fun IrasIdleLayout(
    irasState: IrasState,
    onTooltipButtonClick: () -> Unit,
    onStartPrefillingClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.iras_home_title),
                color = ColorPalette.black,
                style = tadaTextStyle.label1.bold,
            )
            // Fixed 3 dp gap between the title text and the tooltip icon in the same row.
            Spacer(modifier = Modifier.width(3.dp))
            TooltipButton(
                modifier = Modifier,
                color = ColorPalette.gray400,
                onClick = { onTooltipButtonClick() },
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.iras_prefill_instruction),
            color = ColorPalette.black,
            style = tadaTextStyle.paragraph3.regular,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // When the check fails, the button is left out entirely rather than disabled, so the card
        // ends after the 12 dp spacer below the instruction.
        if (irasState.isStartPrefillingButtonVisible()) {
            StartPrefillingButton(
                modifier = Modifier.align(Alignment.End),
                onClick = onStartPrefillingClick,
            )
        }
    }
}

// Prefilling can only be started while opt-in is idle and outside the blackout period.
@Composable
private fun IrasState.isStartPrefillingButtonVisible(): Boolean =
    irasOptInState is IrasOptInState.Idle && !isBlackOutPeriod

@Composable
private fun StartPrefillingButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source, and with it the ripple's press state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()
    // Modifiers apply in order: the border is drawn around the full 36 dp box. Because clickable
    // comes after padding, the touch target and ripple cover only the area inside the 12 dp by 8
    // dp padding.
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = ColorPalette.black,
                shape = RoundedCornerShape(6.dp),
            )
            .height(36.dp)
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onClick() },
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.iras_start_prefilling_button),
            color = ColorPalette.black,
            style = tadaTextStyle.paragraph3.regular,
        )
    }
}

/**
 * Idle opt-in with no blackout period meets the visibility check, so the preview shows the
 * start-prefilling button.
 */
@Preview
@Composable
fun IrasIdleLayoutPreview() {
    val irasState = IrasState(
        isBlackOutPeriod = false,
        irasOptInState = IrasOptInState.Idle,
        region = RegionConfiguration.SINGAPORE,
    )
    IrasIdleLayout(
        irasState = irasState,
        onTooltipButtonClick = {},
        onStartPrefillingClick = {},
    )
}
