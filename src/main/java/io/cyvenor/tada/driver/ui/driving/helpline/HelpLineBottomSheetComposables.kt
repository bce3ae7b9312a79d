/*
 * Holds six composable lambdas that make up two matching groups of three, first for the emergency
 * entry and then for the safety entry. Each group has a call-info icon, a right-arrow image and a
 * gray subtitle string.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.getRegular
import theme.getTadaTextStyle

internal object HelpLineBottomSheetComposables {
    val `helpLineLambda$1`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.icon_call_info),
            contentDescription = "emergency image"
        )
    }

    val `helpLineLambda$2`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.icon_right),
            contentDescription = "arrow image"
        )
    }

    /**
     * The subtitle style takes label3 from the Tada text styles, makes it regular with getRegular,
     * then copies it with gray600, so the shared style object stays unchanged.
     */
    val `helpLineLambda$3`: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.helpline_sub_emergency_title),
            style = getRegular(getTadaTextStyle().label3)
                .copy(color = ColorPalette.gray600)
        )
    }
    val `helpLineLambda$4`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.icon_call_info_2),
            contentDescription = "safety Button"
        )
    }
    /**
     * Starts the safety group, which follows lambda$1 to lambda$3 but uses the second call-info
     * icon and the safety subtitle string.
     */
    val `helpLineLambda$5`: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.icon_right),
            contentDescription = "arrow image"
        )
    }
    val `helpLineLambda$6`: @Composable () -> Unit = @Composable {
        // Uses the same style as lambda$3, so change both together to keep the two subtitles
        // alike.
        Text(
            text = stringResource(id = R.string.helpline_sub_safety_title),
            style = getRegular(getTadaTextStyle().label3)
                .copy(color = ColorPalette.gray600)
        )
    }
}
