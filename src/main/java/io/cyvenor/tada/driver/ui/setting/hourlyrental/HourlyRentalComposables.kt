/*
 * Defines the label shown inside an outlined button: the localized add text in black, regular
 * label3 style, with a 16 dp line height converted to sp. outlinedButtonLambda wraps this label as
 * a ready-made RowScope content lambda.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette
import theme.getRegular
import theme.getTadaTextStyle

object HourlyRentalComposables {

    object OutlinedButtonLabel {

        @Composable
        operator fun RowScope.invoke() {
            val label = stringResource(id = R.string.button_add)
            Text(
                text = label,
                color = ColorPalette.black,
                style = getTadaTextStyle().label3.getRegular().copy(
                    lineHeight = 16.dp.toSp()
                )
            )
        }
    }

    /**
     * The type matches a RowScope content slot. run puts OutlinedButtonLabel in scope as the
     * dispatch receiver, which its member extension invoke needs together with the RowScope
     * receiver.
     */
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        OutlinedButtonLabel.run { invoke() }
    }
}
